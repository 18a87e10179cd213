package com.yandex.mobile.ads.impl

/** Puts a native ad into the views of a [NativeAdViewAdapter], and takes it out again. */
internal interface NativeAdBinding {
    /** Clears the adapter's views before the ad is bound to them. */
    fun prepareAdView(nativeAdViewAdapter: NativeAdViewAdapter)

    /** Shows each asset of the ad in its view, with the click listeners that [clickListenerConfigurator] gives. */
    fun bindAdView(nativeAdViewAdapter: NativeAdViewAdapter, clickListenerConfigurator: ClickListenerConfigurator)

    /** Takes the ad out of the views that it was bound to last. */
    fun unbindAdView()
}
