package com.yandex.mobile.ads.impl

/** Hears that an ad's video has played to its end. */
internal interface VideoCompleteListener {
    fun onVideoComplete()
}
