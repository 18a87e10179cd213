/*
 * Reads a required string attribute of a native ad from JSON, throwing NativeAdParseException when
 * the value is absent, empty or the literal text "null".
 */
package com.yandex.mobile.ads.impl

import org.json.JSONException
import org.json.JSONObject

internal object NativeAdJsonAttributes {

    @Throws(NativeAdParseException::class, JSONException::class)
    fun getRequiredAttribute(key: String, jsonObject: JSONObject): String {
        val jsonAsset = JsonValueReader.readString(jsonObject, "jsonAsset", key, "jsonAttribute", key)
        // A value equal to the text "null" is treated the same as a missing one.
        if (jsonAsset == null || jsonAsset.isEmpty() || jsonAsset == "null") {
            throw NativeAdParseException(detailedDescription = "Native Ad json has not required attributes")
        }
        if (jsonAsset.isEmpty()) {
            throw NativeAdParseException(detailedDescription = "Native Ad json has not required attributes")
        }
        return jsonAsset
    }
}
