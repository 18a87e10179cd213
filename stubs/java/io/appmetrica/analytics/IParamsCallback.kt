// Stand-in for the maker's analytics SDK (not the real SDK): answer to a startup parameters request.
package io.appmetrica.analytics

interface IParamsCallback {
    fun onReceive(result: Result)
    fun onRequestError(reason: Reason, result: Result)

    enum class Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }

    class Result(val parameters: Map<String, String?>) {
        val uuid: String? get() = parameters[APPMETRICA_UUID]
        val deviceId: String? get() = parameters[APPMETRICA_DEVICE_ID]
        fun hasUuid() = !uuid.isNullOrEmpty()
        fun hasDeviceId() = !deviceId.isNullOrEmpty()
    }

    companion object {
        const val APPMETRICA_UUID = "appmetrica_uuid"
        const val APPMETRICA_DEVICE_ID = "appmetrica_device_id"
    }
}
