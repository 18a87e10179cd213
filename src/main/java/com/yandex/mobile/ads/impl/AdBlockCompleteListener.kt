package com.yandex.mobile.ads.impl

/** Hears an ad block complete. */
internal interface AdBlockCompleteListener {
    fun onAdBlockCompleted()

    /** The completion under AdPodPager's name. */
    fun onComplete() = onAdBlockCompleted()
}
