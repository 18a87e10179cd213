package com.yandex.mobile.ads.impl

import org.json.JSONObject

/** Parses one asset of a native ad's JSON into its value (NativeAdJsonParser3's name for an asset parser). */
internal interface ActionBarBinding {
    fun parseAsset(json: JSONObject): Any
}
