package com.yandex.mobile.ads.impl

/** Moves an ad pod on to its next ad. */
interface SkipAdController {
    fun skipAd()
}
