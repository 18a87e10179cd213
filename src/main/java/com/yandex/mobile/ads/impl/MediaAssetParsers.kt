package com.yandex.mobile.ads.impl

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Reads the "media" object of a native ad's media asset: the page that a web view shows, by its URL. */
internal class MediaParser {
    fun parse(mediaObject: JSONObject): NativeMedia =
        NativeMedia(mediaObject.optString("url").takeIf { it.isNotEmpty() })
}

/** Reads the "images" array of a native ad's media asset, each image through [ImageParser]. */
internal class ImageValuesParser(private val imageParser: ImageParser) {
    @Throws(JsonParsingException::class, JSONException::class)
    fun parse(images: JSONArray): List<ImageValue> =
        (0 until images.length()).map { imageParser.parse(images.getJSONObject(it)) }
}

/**
 * Reads the "video" object of a native ad's media asset: `{"ads":[{"urls":[...], "preloadRequestId":.., "sequence":..}],
 * "settings":{}}`, one video ad an entry, its URLs as its payload.
 */
internal class VideoParser {
    @Throws(JsonParsingException::class, JSONException::class)
    fun parse(videoObject: JSONObject): Video {
        val ads = videoObject.getJSONArray("ads")
        val videoAdsInfo = (0 until ads.length()).map { index ->
            val ad = ads.getJSONObject(index)
            val urls = ad.getJSONArray("urls").let { array -> (0 until array.length()).map { array.getString(it) } }
            val sequence = if (ad.has("sequence")) ad.getInt("sequence") else null
            VideoAdInfo<VideoAdData>(
                Creative.Builder().setSequenceNumber(sequence ?: 0).build(),
                VastVideoAd(sequence),
                MediaFile(),
                VideoAdData(urls),
                null,
                NativeAdJsonAttributes.getRequiredAttribute("preloadRequestId", ad),
                null
            )
        }
        if (videoAdsInfo.isEmpty()) {
            throw NativeAdParseException("Native Ad json has not required attributes")
        }
        return Video(videoAdsInfo, if (videoObject.has("settings")) VideoSettings() else null)
    }
}
