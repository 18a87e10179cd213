package com.yandex.mobile.ads.impl

/** Hears the user start to drag a multi-banner's pages. */
internal interface ScrollStateListener {
    fun onScrollStarted()
}
