package com.yandex.mobile.ads.impl

import org.json.JSONException
import org.json.JSONObject

/** Reads the values of a native ad's JSON. */
internal object JsonValueReader {

    /**
     * The value of [attributeName] in [json] as a string, or null when the JSON has no such key;
     * a JSON null reads as "null". A value that can't be read throws a JSONException that names
     * the asset ([assetLabel] [assetName]) and the attribute ([attributeLabel] [attributeName]).
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun readString(
        json: JSONObject,
        assetLabel: String,
        assetName: String,
        attributeLabel: String,
        attributeName: String,
    ): String? {
        if (!json.has(attributeName)) {
            return null
        }
        try {
            return json.getString(attributeName)
        } catch (e: JSONException) {
            throw JSONException("$assetLabel $assetName, $attributeLabel $attributeName: ${e.message}")
        }
    }
}
