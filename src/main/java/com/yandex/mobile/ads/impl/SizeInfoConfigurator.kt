package com.yandex.mobile.ads.impl

/** Holds the ad size that one ad request asks for; null until a caller sets one. */
class SizeInfoConfigurator {

    private var sizeInfo: AdSizeInfo? = null

    fun getSizeInfo(): AdSizeInfo? = sizeInfo

    fun setSizeInfo(sizeInfo: AdSizeInfo?) {
        this.sizeInfo = sizeInfo
    }
}
