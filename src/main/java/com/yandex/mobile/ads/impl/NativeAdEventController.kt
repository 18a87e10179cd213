package com.yandex.mobile.ads.impl

/** Hears the events of a shown native ad, as its receiver gets them. */
internal interface NativeAdEventController {
    fun onImpression()

    fun onAdClicked()

    fun onLeftApplication()

    fun onReturnedToApplication()

    fun onAdEvent()

    fun onAdDismissed()
}
