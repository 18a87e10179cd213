package com.yandex.passport.common.analytics

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Gathers the device and application characteristics and the analytics identifiers that are sent
 * along with backend and web requests.
 */
class AnalyticsHelper internal constructor(
    private val context: Context,
    private val identifiersProvider: AnalyticalIdentifiersProvider,
    private val deviceGeoLocation: String?,
    private val applicationClid: String?
) {

    /** The device id known now (the metrica one once received, else ANDROID_ID). */
    fun getDeviceId(): String? = identifiersProvider.getPrefetchedIdentifiers().deviceId?.value

    internal fun getCharacteristics(applicationPackageName: String, applicationVersion: String?) =
        AnalyticalCharacteristics(
            deviceLanguage = Locale.getDefault().language,
            deviceCellProvider = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                ?.networkOperatorName?.takeIf { it.isNotBlank() },
            deviceGeoLocation = deviceGeoLocation,
            applicationPackageName = applicationPackageName,
            applicationVersion = applicationVersion,
            applicationClid = applicationClid
        )

    /** The analytics parameters for a request made on behalf of the given application. */
    suspend fun getAnalyticsParams(applicationPackageName: String, applicationVersion: String?): Map<String, String> {
        val identifiers = identifiersProvider.getAnalyticalIdentifiersWithTimeout(IDENTIFIERS_TIMEOUT_MS)
        val characteristics = getCharacteristics(applicationPackageName, applicationVersion)
        return buildMap {
            put("manufacturer", android.os.Build.MANUFACTURER)
            put("model", android.os.Build.MODEL)
            put("app_platform", "android")
            put("am_version_name", AnalyticsConstants.sdkVersion.toString())
            put("app_id", characteristics.applicationPackageName)
            characteristics.applicationVersion?.let { put("app_version_name", it) }
            put("device_language", characteristics.deviceLanguage)
            characteristics.deviceCellProvider?.let { put("device_cell_provider", it) }
            characteristics.deviceGeoLocation?.let { put("device_geo_location", it) }
            characteristics.applicationClid?.let { put("clid", it) }
            identifiers.deviceId?.let { put("deviceid", it.value) }
            identifiers.uuid?.let { put("uuid", it.value) }
        }
    }

    private companion object {
        const val IDENTIFIERS_TIMEOUT_MS = 5_000L
    }
}
