// Stand-in for the maker's ads SDK (not the real SDK): one loaded native ad.
package com.yandex.mobile.ads.nativeads

/** A native ad handed to the app by a loader. */
interface NativeAd {
    /** What the ad shows: its icon, favicon, image and media. */
    val adAssets: NativeAdAssets

    /** Puts the ad's assets into the views that [binder] names; throws when the views don't fit the ad. */
    fun bindNativeAd(binder: NativeAdViewBinder)
}
