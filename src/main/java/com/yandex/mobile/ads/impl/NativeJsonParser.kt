package com.yandex.mobile.ads.impl

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the ad server's native response, `{"ads":[{"assets":[{"name":...,"type":...,"value":...}]}]}`;
 * an ad, and the response for all its ads, may also give "showNotices" (`{"url","delay","visibilityPercent","type"}`)
 * and "textItems" (strings), and an ad its "id", "type" and "extras" (an object of strings). A "string" asset's value is its text, an "image" asset's value is read by [NativeAdJsonParser2], a "media"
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
        val json = JSONObject(response)
        val ads = json.getJSONArray("ads")
        val items = (0 until ads.length()).map { index ->
            val ad = ads.getJSONObject(index)
            val assets = ad.getJSONArray("assets")
            NativeAdAssetsParams(
                (0 until assets.length()).map { parseAsset(assets.getJSONObject(it)) },
                ad.optString("id").ifEmpty { null },
                parseShowNotices(ad),
                parseTextItems(ad),
                ad.optString("type").ifEmpty { null },
                ad.optJSONObject("extras")?.let { extras -> extras.keys().asSequence().associateWith { extras.getString(it) } }
                    .orEmpty(),
            )
        }
        if (items.isEmpty()) {
            throw NativeAdParseException("Native Ad json has not required attributes")
        }
        return NativeAdResponse(items, showNotices = parseShowNotices(json), textItems = parseTextItems(json))
    }

    private fun parseShowNotices(json: JSONObject): List<ShowNotice> {
        val notices = json.optJSONArray("showNotices") ?: return emptyList()
        return (0 until notices.length()).map {
            val notice = notices.getJSONObject(it)
            ShowNotice(
                notice.getString("url"),
                notice.optLong("delay"),
                notice.optInt("visibilityPercent"),
                ShowNoticeType.valueOf(notice.optString("type", "ad").uppercase()),
            )
        }
    }

    private fun parseTextItems(json: JSONObject): List<String> {
        val textItems = json.optJSONArray("textItems") ?: return emptyList()
        return (0 until textItems.length()).map { textItems.getString(it) }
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
