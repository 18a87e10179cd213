package com.yandex.mobile.ads.impl

/** Counts the pages that a user turns in a multi-banner. */
internal interface MultiBannerEventTracker {
    fun trackPageChange()
}
