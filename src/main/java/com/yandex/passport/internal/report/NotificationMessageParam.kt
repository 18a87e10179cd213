/*
 * Wraps a notification text as the always-enabled notification_message report parameter.
 */
package com.yandex.passport.internal.report

internal class NotificationMessageParam(message: String) : ReportParam {
    override val name: String = "notification_message"
    override val value: String = message
    override val isEnabled: Boolean = true
}
