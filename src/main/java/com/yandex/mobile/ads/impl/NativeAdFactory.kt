package com.yandex.mobile.ads.impl

import android.content.Context

class NativeAdFactory(
    context: Context,
    private val adConfiguration: AdRequestConfiguration
) {

    /**
     * Application context keeps the view from holding an activity.
     */
    private val appContext = context.applicationContext

    fun createAdView(adResponse: AdResponse<String>, configurationSizeInfo: AdSizeInfo): NativeAdView {
        try {
            return NativeAdView(appContext, adResponse, adConfiguration, configurationSizeInfo)
        } catch (throwable: Throwable) {
            throw MediaRenderException()
        }
    }
}
