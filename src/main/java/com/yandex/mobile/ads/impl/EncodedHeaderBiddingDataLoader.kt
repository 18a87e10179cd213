package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.model.AdUnitIdBiddingSettings
import com.monetization.ads.base.model.BiddingSettings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EncodedHeaderBiddingDataLoader(
    private val adConfiguration: AdRequestConfiguration,
    biddingSettings: BiddingSettings,
    private val base64Encoder: Base64Encoder,
    private val adUnitIdHeaderBiddingSettingsProvider: AdUnitIdHeaderBiddingSettingsProvider,
    mediatedAdapterReporter: MediatedAdapterReporter,
    private val networksHeaderBiddingDataLoader: NetworksHeaderBiddingDataLoader,
) {
    /**
     * Loads header bidding data for the configured ad unit.
     *
     * @return Encoded header bidding data. NULL if we can't load header bidding for any reason.
     */
    suspend fun loadEncodedBiddingData(context: Context): String? {
        // With no bidding settings for this ad unit no header bidding data is sent.
        val settings: AdUnitIdBiddingSettings? = adUnitIdHeaderBiddingSettingsProvider.getBiddingSettings(adConfiguration.adUnitId)
        if (settings == null) {
            return null
        }
        // Banners need a size to load bidding data; a banner request without size info yields
        // null.
        val biddingData = if (adConfiguration.adType == AdInfo2.BANNER) {
            val sizeInfo = adConfiguration.sizeInfo
            if (sizeInfo != null) {
                networksHeaderBiddingDataLoader.loadBiddingData(context, sizeInfo, settings.getMediationNetworks())
            } else {
                Logger.logError()
                null
            }
        } else {
            // Non-banner ad types load bidding data without a size.
            networksHeaderBiddingDataLoader.loadBiddingData(context, null, settings.getMediationNetworks())
        }
        return encodeNetworks(biddingData)
    }

    /**
     * @param networks bidding data of the networks, wrapped into a `networks` json object.
     * @return String Base64 encoded string. NULL if the array is empty or any error occurs
     */
    private fun encodeNetworks(networks: JSONArray?): String? {
        // A null or empty array yields null rather than an encoded empty object.
        if (networks != null && networks.length() > 0) {
            try {
                val jSONObject = JSONObject()
                jSONObject.put("networks", networks)
                // The payload is the JSON text {"networks": [...]} before Base64 encoding.
                val jSONObjectString = jSONObject.toString()
                return base64Encoder.encode(jSONObjectString)
            } catch (_: JSONException) {
                Logger.logWarning()
            }
        }
        return null
    }
}
