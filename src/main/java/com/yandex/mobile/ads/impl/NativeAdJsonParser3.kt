/*
 * Parses a link-list asset from JSON into a LinkListValue: a required type string plus an items
 * array in which each entry needs a title and a url.
 */
package com.yandex.mobile.ads.impl

import org.json.JSONException
import org.json.JSONObject

internal class NativeAdJsonParser3(
    private val urlJsonParser: NativeAdJsonAttributes
) : ActionBarBinding {

    @Throws(NativeAdParseException::class, JSONException::class)
    override fun parseAsset(json: JSONObject) = json.run {
        val type = getRequiredString(this, "type")

        // getJSONArray throws JSONException when "items" is absent or is not an array.
        val items = getJSONArray("items")
        val assets = ArrayList<LinkListValue.Link>()
        repeat(items.length()) { index ->
            val item = items.getJSONObject(index)
            val title = getRequiredString(item, "title")
            val url = urlJsonParser.getRequiredAttribute("url", item)
            assets.add(LinkListValue.Link(title, url))
        }
        // An empty items array is rejected, so every parsed value has at least one link.
        val itemsAreEmpty = assets.isEmpty()
        if (itemsAreEmpty) {
            throw NativeAdParseException("Native Ad json has not required attributes")
        }
        LinkListValue(type, assets)
    }

    // Reads a string attribute that must be present, non-empty and not "null".
    private fun getRequiredString(jsonAsset: JSONObject, jsonAttribute: String): String {
        // getString throws JSONException when the key is missing, so only present values reach the
        // check below.
        val value = jsonAsset.getString(jsonAttribute)
        if (value.isNullOrEmpty() || value == "null") {
            throw NativeAdParseException("Native Ad json has not required attributes")
        }
        return value
    }
}
