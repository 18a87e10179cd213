package com.yandex.mobile.ads.impl

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the ad server's SDK configuration answer: a JSON object whose keys are the configuration's own
 * names (e.g. `adHost`, `sdkVersion`, `expiredDate`). A body that isn't such an object gives null, and the
 * error goes to the reporter.
 */
internal class SdkConfigurationRequestFactory(
    private val reporter: ErrorReporter,
) : NetworkResponseDecoder3<SdkConfiguration> {

    override fun decode(networkResponse: NetworkResponse): SdkConfiguration? {
        val data = networkResponse.body().data() ?: return null
        return try {
            val json = JSONObject(String(data, Charsets.UTF_8))
            SdkConfiguration.Builder()
                .setAdHost(json.optString("adHost").ifEmpty { null })
                .setSdkVersion(json.optString("sdkVersion").ifEmpty { null })
                .setExpiredDate(json.optLong("expiredDate"))
                .setAdIdsStorageSize(json.optInt("adIdsStorageSize"))
                .setAntiAdBlockerDisabled(json.optBoolean("isAntiAdBlockerDisabled"))
                .setAdBlockerStatusValidityDuration(
                    if (json.has("adBlockerStatusValidityDuration")) json.getLong("adBlockerStatusValidityDuration") else null,
                )
                .setUserConsent(if (json.has("isUserConsent")) json.getBoolean("isUserConsent") else null)
                .setAgeRestrictedUser(if (json.has("isAgeRestrictedUser")) json.getBoolean("isAgeRestrictedUser") else null)
                .setLocationConsent(json.optBoolean("isLocationConsent"))
                .setTimeStampingTrackingUrlsEnabled(json.optBoolean("timeStampingTrackingUrlsEnabled"))
                .setOverlappingViewTrackingEnabled(json.optBoolean("isOverlappingViewTrackingEnabled"))
                .build()
        } catch (e: JSONException) {
            reporter.reportError("Can't read the SDK configuration", e)
            null
        }
    }
}
