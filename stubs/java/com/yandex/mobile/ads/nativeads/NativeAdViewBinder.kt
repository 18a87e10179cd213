// Stand-in for the maker's ads SDK (not the real SDK): names the views a native ad is bound into.
package com.yandex.mobile.ads.nativeads

class NativeAdViewBinder private constructor(
    val nativeAdView: NativeAdView,
    val mediaView: MediaView?,
) {
    class Builder(private val nativeAdView: NativeAdView) {
        private var mediaView: MediaView? = null

        fun setMediaView(mediaView: MediaView): Builder = apply { this.mediaView = mediaView }

        fun build(): NativeAdViewBinder = NativeAdViewBinder(nativeAdView, mediaView)
    }
}
