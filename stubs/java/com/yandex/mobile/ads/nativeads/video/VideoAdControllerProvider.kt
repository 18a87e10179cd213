// Stand-in for the maker's ads SDK (not the real SDK): gives the video controller of a native ad.
package com.yandex.mobile.ads.nativeads.video

import com.yandex.mobile.ads.nativeads.NativeAd

class VideoAdControllerProvider {
    /** A new controller for [nativeAd]'s video. */
    fun getVideoAdController(nativeAd: NativeAd): VideoAdController = VideoAdController(nativeAd)
}
