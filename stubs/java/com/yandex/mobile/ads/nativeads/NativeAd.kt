// Stand-in for the maker's ads SDK (not the real SDK): one loaded native ad.
package com.yandex.mobile.ads.nativeads

/** A native ad handed to the app by a loader. */
interface NativeAd
