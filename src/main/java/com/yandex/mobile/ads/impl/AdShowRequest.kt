package com.yandex.mobile.ads.impl

import android.os.ResultReceiver

/**
 * What a full-screen ad's activity shows: the ad's response and configuration, where the activity's
 * results go, the ad's height and, for a native ad, the loaded ad. The launcher only hands it on.
 */
class AdShowRequest internal constructor(builder: Builder) {
    val adResponse: AdResponse<String> = builder.adResponse
    val adConfiguration: AdRequestConfiguration = builder.adConfiguration
    val resultReceiver: ResultReceiver? = builder.resultReceiver
    val adHeight: Int = builder.adHeight
    val nativeAdPrivate: NativeAdPrivate? = builder.nativeAdPrivate

    class Builder(
        internal val adResponse: AdResponse<String>,
        internal val adConfiguration: AdRequestConfiguration,
        internal val resultReceiver: ResultReceiver?,
    ) {
        internal var adHeight = 0
            private set
        internal var nativeAdPrivate: NativeAdPrivate? = null
            private set

        fun setAdHeight(adHeight: Int) = apply { this.adHeight = adHeight }

        fun setNativeAdPrivate(nativeAdPrivate: NativeAdPrivate) = apply { this.nativeAdPrivate = nativeAdPrivate }
    }
}
