package com.yandex.mobile.ads.impl

import org.json.JSONException
import org.json.JSONObject

/**
 * Parser for the image value of a native ad json asset.
 */
class NativeAdJsonParser2 internal constructor(
    urlJsonParser: UrlJsonParser,
    private val imageParser: ImageParser,
) : JsonAssetParser<ImageValue> {

    /**
     * Both parsers share one UrlJsonParser instance.
     */
    constructor() : this(NativeAdJsonAttributes)

    private constructor(urlJsonParser: UrlJsonParser) : this(urlJsonParser, ImageParser(urlJsonParser))

    /**
     * Parses the "value" object of a native ad json asset.
     *
     * @param jsonAsset Json object representing native ad asset.
     * @return Parsed [ImageValue].
     */
    @Throws(NativeAdParseException::class, JSONException::class)
    override fun parseNativeAd(jsonAsset: JSONObject): ImageValue {
        // A missing or explicit JSON null "value" is rejected with NativeAdParseException; a
        // non-object value makes getJSONObject throw JSONException.
        if (!jsonAsset.has("value") || jsonAsset.isNull("value")) {
            Logger.error()
            throw NativeAdParseException("Native Ad json has not required attributes")
        } else {
            return imageParser.parse(jsonAsset.getJSONObject("value"))
        }
    }
}
