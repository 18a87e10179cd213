package com.yandex.passport.common.value

/**
 * Device id from Metrica, or ANDROID_ID when Metrica has none.
 */
data class DeviceId(val value: String)
