package com.yandex.passport.common.analytics

import com.yandex.passport.common.value.Uuid
import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi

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

    /** The lite registration went on with another account than the one it started with. */
    fun reportLiteAccountWasChanged() {
        trackEvent(EVENT_LITE_ACCOUNT_CHANGED, emptyMap())
    }

    /** A lite registration in [environment] sent its magic link. */
    fun reportLiteRegistrationSuccess(environment: Environment) {
        trackEvent(EVENT_LITE_REGISTRATION_SUCCESS, mapOf("environment" to environment.toString()))
    }

    /** Sends the event through the process component's analytics tracker. */
    private fun trackEvent(name: String, params: Map<String, String>) {
        PassportDi.getPassportProcessGlobalComponent().analyticsTrackerWrapper.trackEvent(name, params)
    }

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

    /** The metrica uuid of this installation, once known (waits for it up to the same timeout). */
    suspend fun getUuid(): Uuid? = identifiersProvider.getAnalyticalIdentifiersWithTimeout(IDENTIFIERS_TIMEOUT_MS).uuid

    private companion object {
        const val IDENTIFIERS_TIMEOUT_MS = 5_000L
    }
}

private const val EVENT_LITE_ACCOUNT_CHANGED = "lite_reg.account_changed"
private const val EVENT_LITE_REGISTRATION_SUCCESS = "lite_reg.success"
