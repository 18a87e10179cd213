package com.yandex.mobile.ads.impl

/** The binder of an asset's media view, which holds the media until the asset is unbound. */
internal interface MediaViewBinder {
    fun unbind(assetName: String)
}
