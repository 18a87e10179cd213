package com.yandex.mobile.ads.impl

/** Hears an ad block (a pod of ads shown one after another) start and complete. */
internal interface AdBlockEventListener {
    fun onAdBlockStarted() = Unit

    /** A pod's page that has run its time completes its block: the pod moves on to its next page. */
    fun onAdBlockCompleted() = onNextPage()

    /** An ad pod's page is done (AdPodPager's name). */
    fun onNextPage() = Unit

    /** The user skips an ad pod's page. */
    fun onSkipPage() = Unit
}
