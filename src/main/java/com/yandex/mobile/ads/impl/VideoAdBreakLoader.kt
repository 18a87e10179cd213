/*
 * Starts loading one ad break. The break, the caller's listener and a new AdBreakFactory are
 * wrapped in a VideoAdBreakRequest, a VideoAdRequest is built from the same break, and both are
 * passed to VideoAdLoader.load.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class VideoAdBreakLoader(
    private val sdkEnvironmentModule: SdkEnvironmentModule,
    private val videoAdLoader: VideoAdLoader,
) {

    fun loadAdBreak(
        context: Context,
        adBreak: AdBreak,
        requestListener: AdBreakRequestListener<AdBreak2>,
    ) {
        val adBreakFactory = AdBreakFactory(context, sdkEnvironmentModule)
        val requestExecutor = VideoAdBreakRequest(
            context = context,
            sdkEnvironmentModule = sdkEnvironmentModule,
            adBreak = adBreak,
            requestListener = requestListener,
            adBreakFactory = adBreakFactory,
        )

        val adRequest = VideoAdRequest.VideoAdRequestBuilder(adBreak).configure().build()
        videoAdLoader.load(adRequest, requestExecutor)
    }
}
