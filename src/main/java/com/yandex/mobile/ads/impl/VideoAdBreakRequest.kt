package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Hears the VAST request of one ad break (VideoAdBreakLoader's): makes the loaded VAST ads into the break that plays
 * them and tells [requestListener]; a document that gives no break fails. [context] is the one that the loader asks with.
 */
internal class VideoAdBreakRequest(
    val context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule,
    private val adBreak: AdBreak,
    private val requestListener: AdBreakRequestListener<AdBreak2>,
    private val adBreakFactory: AdBreakFactory,
) : VideoAdRequestListener {

    override fun onSuccess(data: VastAdWrapper) {
        val loadedAdBreak = adBreakFactory.create(adBreak, data.vast)
        if (loadedAdBreak != null) {
            requestListener.onSuccess(loadedAdBreak)
        } else {
            requestListener.onError(VideoAdLoadError("No playable ad in the ad break"))
        }
    }

    override fun onError(error: VideoAdLoadError) = requestListener.onError(error)
}
