package com.yandex.mobile.ads.impl

/** The value of a native ad's text asset, with the kind of value that it holds. */
class AssetValue(val type: AssetValueType, val value: String) {

    enum class AssetValueType {
        TEXT,
    }
}
