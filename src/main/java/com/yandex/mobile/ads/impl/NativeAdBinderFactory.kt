/*
 * Builds a NativeAdBinder that pairs a view adapter with a NativeAd made from the stored assets
 * and link.
 */
package com.yandex.mobile.ads.impl

internal class NativeAdBinderFactory(
    private val assets: List<Asset<*>>,
    private val adClickHandler: AdClickHandler,
    private val renderedTimer: RenderedTimer,
    private val impressionEventsObservable: ImpressionTrackerListener,
    private val link: Link?
) {

    fun createBinder(
        clickListenerFactory: ClickableViewsProvider,
        viewAdapter: NativeAdViewAdapter
    ): NativeAdBinder {
        // A new NativeAd is created on each call.
        return NativeAdBinder(NativeAd(assets, link), viewAdapter)
    }

}
