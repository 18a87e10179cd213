/*
 * Turns a native ad asset JSON object into a MediaValue by reading its value object and handing
 * the media, images, image and video entries to their own parsers. A single image is used as the
 * image list when the images array is absent or empty. Parsing throws NativeAdParsingException
 * when value is missing or null, or when no media, images or video remain.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

import app.collections2.CollectionUtils2

import org.json.JSONObject

class NativeAdJsonParser internal constructor(
    context: Context,
    reporter: ErrorReporter,
    private val mediaParser: MediaParser,
    private val videoParser: VideoParser,
    private val imageParser: ImageParser,
    private val imageValuesParser: ImageValuesParser
) : JsonAssetParser<MediaValue> {

    override fun parseNativeAd(jsonAsset: JSONObject): MediaValue {
        // Checking both has and isNull rejects a missing key as well as an explicit JSON null.
        if (!jsonAsset.has("value") || jsonAsset.isNull("value")) {
            Logger.logWarning()
            throw NativeAdParsingException("Native Ad json has not required attributes")
        }
        val jsonObject = jsonAsset.getJSONObject("value")
        val nativeMedia = if (!jsonObject.has("media") || jsonObject.isNull("media")) null else mediaParser.parse(jsonObject.getJSONObject("media"))
        
        val optJSONArray = jsonObject.optJSONArray("images")
        var imagesList = if (optJSONArray != null) imageValuesParser.parse(optJSONArray) else null
        
        val image = if (!jsonObject.has("image") || jsonObject.isNull("image")) null else imageParser.parse(jsonObject.getJSONObject("image"))
        
        // For example, "images": [] together with an image object gives a one-element list holding
        // that image.
        if (imagesList.isNullOrEmpty() && image != null) {
            imagesList = CollectionUtils2.toArrayList(image)
        }
        
        val videoContent = if (!jsonObject.has("video") || jsonObject.isNull("video")) null else videoParser.parse(jsonObject.getJSONObject("video"))
        
        // An image alone is enough here, because it was already folded into imagesList above.
        if (nativeMedia == null && imagesList.isNullOrEmpty() && videoContent == null) {
            Logger.logWarning()
            throw NativeAdParsingException("Native Ad json has not required attributes")
        }
        
        return MediaValue(
            nativeMedia,
            videoContent,
            imagesList
        )
    }
}
