package com.yandex.passport.common.analytics

/**
 * Either identifier may be null; the ANDROID_ID fallback carries only deviceId.
 */
internal data class AnalyticalIdentifiers(
    val deviceId: DeviceId?,
    val uuid: Uuid?
)
