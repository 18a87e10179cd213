package com.yandex.mobile.ads.impl

/** A loaded native ad as the SDK's binders see it: its assets, and the link that a click on the ad opens. */
internal class NativeAd(private val assets: List<Asset<*>>, private val link: Link?) {
    fun getAssets(): List<Asset<*>> = assets

    fun getLink(): Link? = link
}
