package com.yandex.mobile.ads.impl

import org.json.JSONObject

/** Parses the value of one asset of a native ad's JSON. */
interface JsonAssetParser<T> {
    fun parseNativeAd(jsonAsset: JSONObject): T
}
