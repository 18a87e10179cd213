/*
 * Builds an ImageValue from an image JSON object. Width, height and url are required. Smart center
 * settings, size type and the preload flag are optional.
 */
package com.yandex.mobile.ads.impl

import org.json.JSONException
import org.json.JSONObject

internal class ImageParser(
    private val urlJsonParser: NativeAdJsonAttributes,
    private val smartCenterSettingsParser: SmartCenterSettingsParser
) {

    constructor(urlJsonParser: NativeAdJsonAttributes) : this(
        urlJsonParser = urlJsonParser,
        smartCenterSettingsParser = SmartCenterSettingsParser()
    )

    @Throws(JsonParsingException::class, JSONException::class)
    fun parse(imageObject: JSONObject): ImageValue {
        // getInt throws JSONException when w or h is missing or not numeric.
        val width = imageObject.getInt("w")
        val height = imageObject.getInt("h")
        val url = this.urlJsonParser.getRequiredAttribute("url", imageObject)
        val smartCenterSettings = 
            if (imageObject.has("smartCenterSettings")) {
                this.smartCenterSettingsParser.parse(imageObject.getJSONObject("smartCenterSettings"))
            } else {
                null
            }
        // optString returns an empty string for a missing key, and that becomes a null size type
        // here.
        val sizeType = imageObject.optString("sizeType").takeIf { it.isNotEmpty() }
        // Preload defaults to true when the key is absent.
        val preload = imageObject.optBoolean("preload", true)
        return ImageValue(
            width,
            height,
            url,
            sizeType,
            smartCenterSettings,
            preload
        )
    }

    @Throws(JsonParsingException::class, JSONException::class)
    fun parseValue(jsonObject: JSONObject): Any {
        return parse(jsonObject)
    }
}
