package com.yandex.mobile.ads.impl

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the ad server's native response, `{"ads":[{"assets":[{"name":...,"type":...,"value":...}]}]}`:
 * a "string" asset's value is its text, an "image" asset's value is read by [NativeAdJsonParser2], a "media"
 * asset's by [NativeAdJsonParser], any other asset keeps its JSON value.
 */
class NativeJsonParser(context: Context, reporter: ErrorReporter) {

    private val textAssetFactory = TextAssetFactory()
    private val imageParser = NativeAdJsonParser2()
    private val mediaParser = ImageParser(NativeAdJsonAttributes).let {
        NativeAdJsonParser(context, reporter, MediaParser(), VideoParser(), it, ImageValuesParser(it))
    }

    @Throws(JSONException::class, NativeAdParseException::class)
    fun parse(response: String): NativeAdResponse {
        val ads = JSONObject(response).getJSONArray("ads")
        val items = (0 until ads.length()).map { index ->
            val assets = ads.getJSONObject(index).getJSONArray("assets")
            NativeAdAssetsParams((0 until assets.length()).map { parseAsset(assets.getJSONObject(it)) })
        }
        if (items.isEmpty()) {
            throw NativeAdParseException("Native Ad json has not required attributes")
        }
        return NativeAdResponse(items)
    }

    private fun parseAsset(jsonAsset: JSONObject): Asset<*> {
        val name = jsonAsset.getString("name")
        return when (val type = jsonAsset.getString("type")) {
            "string" -> textAssetFactory.createAsset(jsonAsset.getString("value"), name)
            "image" -> Asset(name, type, imageParser.parseNativeAd(jsonAsset))
            "media" -> Asset(name, type, mediaParser.parseNativeAd(jsonAsset))
            else -> Asset(name, type, jsonAsset.get("value"))
        }
    }
}
