package com.yandex.mobile.ads.impl

import android.content.Context

/** Makes the loader of a native ad response's ad for one load (MediationNativeAdLoaderProvider: a mediated response's). */
internal interface NativeAdLoaderProvider {
    fun createAdLoader(nativeAdLoadManager: NativeAdLoadManager): MediationNativeAdLoader
}

/**
 * The native ad load that a loader works for: its context, the request's configuration and timed phases; the
 * loaded ad, or the reason why none loaded, goes to it as to any native ad load's listener.
 */
internal interface NativeAdLoadManager : NativeAdLoader.NativeAdLoadListener {
    fun context(): Context

    fun adConfiguration(): AdRequestConfiguration

    fun adLoadingPhasesManager(): AdLoadingPhasesManager
}
