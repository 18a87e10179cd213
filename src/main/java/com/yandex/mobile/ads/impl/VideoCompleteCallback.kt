package com.yandex.mobile.ads.impl

/** Told when an ad's video has played to its end. */
internal interface VideoCompleteCallback {
    fun onVideoComplete()
}
