package com.yandex.passport.internal.report

/**
 * Reports the given device id unchanged under the key "device_id".
 */
class DeviceIdParam(deviceId: String) :  ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String = "device_id"
    override val value: String = deviceId
}
