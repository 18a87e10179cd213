/*
 * Reports a device id string, unchanged, under the name device_id.
 */
package com.yandex.passport.internal.report

class DeviceIdParam(deviceId: String) :  ReportParam {
    override val isEnabled: Boolean = true
    override val name: String = "device_id"
    override val value: String = deviceId
}
