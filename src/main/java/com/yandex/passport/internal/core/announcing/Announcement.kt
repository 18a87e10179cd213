package com.yandex.passport.internal.core.announcing

/**
 * An accounts-change announcement as it was received: its action, and, when the announcement
 * carried them, the sending package, the device id and the reason; [speed] is how long it took
 * to arrive, in milliseconds.
 */
class Announcement(
    val action: String,
    val sender: String?,
    val deviceId: String?,
    val reason: String?,
    val speed: Long,
)
