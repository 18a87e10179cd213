package com.yandex.mobile.ads.impl

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * The parts that VideoAdLoaderFactory joins into a video ad loader and a VMAP loader. No file calls a member of
 * these but the two loaders' own, so each of the others holds only what it is made with.
 */

/** Turns a response body's text into the ad's data; the loader's caller hands it in. */
internal interface VolleyResponseBodyParser : (String) -> Any?

/** Loads a video ad for a request, reading the server's answer through its parsers. */
internal class VideoAdLoader(
    private val adConfiguration: AdRequestConfiguration,
    private val volleyResponseBodyParser: VolleyResponseBodyParser,
    private val responseBodyParser: ResponseBodyParser<Any>,
    private val networkResponseHandler: NetworkResponseHandler,
    private val videoAdResponseParser: VideoAdResponseParser,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Asks the request's ad tag URL on the SDK's request queue and reads the answer as a VAST document; [listener]
     * is told on the main thread. A request without a URL fails at once.
     */
    fun load(request: VideoAdRequest, listener: VideoAdBreakRequest) {
        val url = request.adTagUrl ?: return listener.onError(VideoAdLoadError("Ad break without an ad tag URL"))
        val responseParser = VastNetworkResponseParser(listener.context, adConfiguration.sdkEnvironmentModule.getReporter())
        LazyProvider.getInstance(listener.context).add(object : BaseNetworkRequest<VastAdWrapper>(url) {
            override fun perform(client: OkHttpClient): VastAdWrapper? {
                val result = try {
                    responseParser.parseResponse(fetchNetworkResponse(client, url)) ?: throw IOException("Not a VAST document")
                } catch (e: Exception) {
                    val error = VideoAdLoadError("Failed to load VAST: ${e.message}")
                    mainHandler.post { listener.onError(error) }
                    return null
                }
                mainHandler.post { listener.onSuccess(result) }
                return result
            }
        })
    }
}

/**
 * Loads a VMAP document's ad breaks on the SDK's request queue; reads the answer's body as text, in the charset
 * that its headers name (UTF-8 else).
 */
internal class VmapLoader(
    private val networkResponseHandler: NetworkResponseHandler,
    private val vmapResponseParser: VmapResponseParser,
) : VolleyNetworkResponseDecoder {
    override fun decode(response: NetworkResponse): String? = StringResponseConverter().convertResponse(response)

    /** Asks [url], with the request's own parameters added to its query; [listener] is told on the main thread. */
    fun loadAdBreaks(
        context: Context,
        url: String,
        requestParams: RequestParams,
        loadingToken: Any,
        listener: AdBreakRequestListener<AdBreakResult>,
    ) {
        val requestUrl = requestParams.parameters.entries.fold(Uri.parse(url).buildUpon()) { builder, (key, value) ->
            builder.appendQueryParameter(key, value)
        }.build().toString()
        LazyProvider.getInstance(context).add(VmapRequest(requestUrl, loadingToken, this, vmapResponseParser, listener))
    }
}

/** Handles a loader's network answer; no member is called yet. */
internal class NetworkResponseHandler

/** Parses a video ad answer with the part parsers that it is made with; no member is called yet. */
internal class VideoAdResponseParser(
    private val adConfiguration: AdRequestConfiguration,
    private val responseBodyParser: ResponseBodyParser<Any>,
    private val responseHeaderParser: ResponseHeaderParser,
    private val mediationDataParser: MediationDataParser,
    private val rewardDataParser: RewardDataParser,
    private val clickConnectorParser: ClickConnectorParser,
    private val impressionDataParser: ImpressionDataParser,
    private val nativeAdsParser: NativeAdsParser,
    private val adUnitDataParser: AdUnitDataParser,
    private val adResponseExtrasParser: AdResponseExtrasParser,
)

/** Handed to VideoAdResponseParser; no member is called. */
internal class ResponseHeaderParser

/** Handed to VideoAdResponseParser; no member is called. */
internal class ClickConnectorParser

/** Handed to VideoAdResponseParser; no member is called. */
internal class ImpressionDataParser

/** Handed to VideoAdResponseParser; no member is called. */
internal class NativeAdsParser

/** Handed to VideoAdResponseParser; no member is called. */
internal class AdUnitDataParser

/** Handed to VideoAdResponseParser; no member is called. */
internal class AdResponseExtrasParser
