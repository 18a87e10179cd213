package com.yandex.mobile.ads.impl

import android.content.Context
import android.util.Base64
import com.monetization.ads.base.model.AdUnitIdBiddingSettings
import com.monetization.ads.base.model.BiddingSettings
import com.monetization.ads.base.model.MediationNetwork
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import org.json.JSONArray
import org.json.JSONObject

/** Encodes a text as Base64 of its UTF-8 bytes, on one line. */
class Base64Encoder {
    fun encode(value: String): String? = Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}

/** Finds the header bidding settings of an ad unit in the SDK's bidding settings; null when it has none. */
class AdUnitIdHeaderBiddingSettingsProvider(private val biddingSettings: BiddingSettings) {
    fun getBiddingSettings(adUnitId: String?): AdUnitIdBiddingSettings? =
        biddingSettings.adUnitIdBiddingSettings.firstOrNull { it.adUnitId == adUnitId }
}

/**
 * Asks each network's adapter that gives bidder tokens for one, with the ad size (if any) as extras;
 * one `{"adapter", "bidder_token"}` object for each network that gives a token.
 */
class NetworksHeaderBiddingDataLoader(
    private val mediatedAdapterCreator: MediatedAdapterCreator = MediatedAdapterCreator(),
) {
    suspend fun loadBiddingData(context: Context, sizeInfo: AdSizeInfo?, networks: List<MediationNetwork>): JSONArray {
        val extras: Map<String, String> = if (sizeInfo == null) emptyMap()
        else mapOf("width" to sizeInfo.width.toString(), "height" to sizeInfo.height.toString())
        val biddingData = JSONArray()
        for (network in networks) {
            val loader = mediatedAdapterCreator.createAdapter(context, network, MediatedBidderTokenLoader::class.java) ?: continue
            val token = loader.loadBidderToken(context, extras) ?: continue
            biddingData.put(JSONObject().put("adapter", network.adapter).put("bidder_token", token))
        }
        return biddingData
    }
}
