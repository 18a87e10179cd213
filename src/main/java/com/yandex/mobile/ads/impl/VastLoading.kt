package com.yandex.mobile.ads.impl

/** Hears the end of a request of the video ad loading: its data, or the error that ended it. */
internal interface AdBreakRequestListener<T> {
    fun onSuccess(data: T)

    fun onError(error: VideoAdLoadError)
}

/** Why a video ad request failed. */
internal open class VideoAdLoadError(val description: String)

/**
 * One VAST request: the URL of the VAST document that it asks for (null when it has none); the VAST_LOADING phase
 * of each request is timed under its own key.
 */
internal class VideoAdRequest(val adTagUrl: String? = null) : PhaseKey {

    /** Builds the request of an ad break: its ad source's AdTagURI. */
    class VideoAdRequestBuilder(private val adBreak: AdBreak) {
        private var adTagUrl: String? = null

        fun configure(): VideoAdRequestBuilder = apply { adTagUrl = adBreak.getAdSource().adTagUri }

        fun build(): VideoAdRequest = VideoAdRequest(adTagUrl)
    }
}

/** What a VAST request's reports add; the loader's caller hands it in (no member is called yet). */
internal interface ReportParametersProvider

/** Hears a VAST request end with its wrapper or its error. */
internal interface VideoAdRequestListener : AdBreakRequestListener<VastAdWrapper>

/** Resolves the ads of a VAST response (for example the ones that a wrapper points to) and tells the listener. */
internal interface VastResponseHandler {
    fun handle(videoAds: List<VideoAd>, listener: AdBreakRequestListener<List<VideoAd>>)
}

/** How a VAST request's phase ended ("success" or "error"), reported with the phase's duration (ms). */
internal class VastLoadingResult(
    private val status: String,
    private val error: VideoAdLoadError?,
) : ParametersProvider {
    override fun getParameters(duration: Long): Any {
        val parameters = mutableMapOf<String, Any>("duration" to duration, "status" to status)
        error?.let { parameters["failure_reason"] = it.description }
        return parameters
    }
}
