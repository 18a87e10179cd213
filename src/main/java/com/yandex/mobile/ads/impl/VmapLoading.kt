package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Xml
import java.io.IOException
import java.io.StringReader
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Hears the SDK configuration that an ad break load waits for (AdLoadingCallback's form of
 * [SdkInitializer3.BidderTokenLoadListener], which the SDK initializer calls).
 */
internal interface BidderTokenLoadListener : SdkInitializer3.BidderTokenLoadListener {
    fun onError(error: AdFetchRequestError)

    fun onConfigurationLoaded(advertisingConfiguration: AdvertisingConfiguration, environmentConfiguration: ProfileData)

    override fun onLoadFailed(error: AdFetchRequestError) = onError(error)

    override fun onConfigurationReady(advertisingConfiguration: AdvertisingConfiguration, environmentConfiguration: ProfileData) =
        onConfigurationLoaded(advertisingConfiguration, environmentConfiguration)
}

/** Loads the ad breaks of the VMAP document at [url], once the SDK configuration is applied. */
internal class AdLoader(
    val context: Context,
    val url: String,
    val adLoadingPhasesManager: AdLoadingPhasesManager = AdLoadingPhasesManager(),
    val vmapLoader: VmapLoader = VideoAdLoaderFactory.createVmapLoader(),
) {
    var advertisingConfiguration: AdvertisingConfiguration? = null
        private set
    var environmentConfiguration: ProfileData? = null
        private set

    fun applyConfiguration(advertisingConfiguration: AdvertisingConfiguration, environmentConfiguration: ProfileData) {
        this.advertisingConfiguration = advertisingConfiguration
        this.environmentConfiguration = environmentConfiguration
    }
}

/** The ad breaks that a VMAP document holds, in its order. */
internal class AdBreakResult(val adBreaks: List<AdBreak>)

/** Why an ad break load failed, with the SDK's error code. */
internal class AdLoadingError(val errorCode: Int, description: String) : VideoAdLoadError(description)

/** Ends the VMAP_LOADING phase with the load's outcome, then tells [resultCallback]. */
internal class AdBreakLoadCallback(
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    private val resultCallback: AdBreakRequestListener<AdBreakResult>,
) : AdBreakRequestListener<AdBreakResult> {
    override fun onSuccess(data: AdBreakResult) {
        adLoadingPhasesManager.completePhase(AdLoadingPhaseType.VMAP_LOADING, VastLoadingResult("success", null))
        resultCallback.onSuccess(data)
    }

    override fun onError(error: VideoAdLoadError) {
        adLoadingPhasesManager.completePhase(AdLoadingPhaseType.VMAP_LOADING, VastLoadingResult("error", error))
        resultCallback.onError(error)
    }
}

/**
 * A GET of a VMAP document, tagged with its load's token; its answer is decoded and parsed on the queue's
 * thread, and the listener is told on the main thread.
 */
internal class VmapRequest(
    url: String,
    val tag: Any,
    private val decoder: VolleyNetworkResponseDecoder,
    private val parser: VmapResponseParser,
    private val listener: AdBreakRequestListener<AdBreakResult>,
) : BaseNetworkRequest<AdBreakResult>(url) {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun perform(client: OkHttpClient): AdBreakResult? {
        val result = try {
            val text = decoder.decode(response = fetchNetworkResponse(client, url))
            if (text.isNullOrEmpty()) throw IOException("Empty VMAP response")
            AdBreakResult(parser.parse(text))
        } catch (e: Exception) {
            val error = VideoAdLoadError("Failed to load VMAP: ${e.message}")
            mainHandler.post { listener.onError(error) }
            return null
        }
        mainHandler.post { listener.onSuccess(result) }
        return result
    }
}

/**
 * Reads a VMAP document's AdBreak elements (the "vmap:" prefix is optional): each break's timeOffset, breakType
 * (comma-separated), breakId, its AdSource (id, kind of data and AdTagURI), its Tracking URLs by event and its Extensions.
 */
internal class VmapResponseParser(private val xmlHelper: XmlHelper = XmlHelper()) {

    /** Throws when the text is not a VMAP document. */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(text: String): List<AdBreak> {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(text))
        parser.nextTag()
        if (parser.name.localName() != "VMAP") throw XmlPullParserException("Not a VMAP document: ${parser.name}")
        val adBreaks = ArrayList<AdBreak>()
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            if (parser.name.localName() == "AdBreak") adBreaks.add(parseAdBreak(parser)) else xmlHelper.skip(parser)
        }
        return adBreaks
    }

    private fun parseAdBreak(parser: XmlPullParser): AdBreak {
        val timeOffset = TimeOffset(parser.getAttributeValue(null, "timeOffset").orEmpty())
        val breakTypes = parser.getAttributeValue(null, "breakType").orEmpty()
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val breakId = parser.getAttributeValue(null, "breakId")
        var adSource: AdSource? = null
        val extensions = ArrayList<AdExtension>()
        val trackingEvents = HashMap<String, List<String>>()
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            when (parser.name.localName()) {
                "AdSource" -> adSource = parseAdSource(parser)
                "TrackingEvents" -> readChildren(parser, "Tracking") {
                    val event = parser.getAttributeValue(null, "event").orEmpty()
                    trackingEvents[event] = trackingEvents[event].orEmpty() + xmlHelper.readText(parser)
                }
                "Extensions" -> readChildren(parser, "Extension") {
                    extensions.add(AdExtension(parser.getAttributeValue(null, "type"), xmlHelper.readText(parser)))
                }
                else -> xmlHelper.skip(parser)
            }
        }
        return AdBreak(
            adSource ?: throw XmlPullParserException("AdBreak without AdSource"),
            breakId, timeOffset, breakTypes, extensions, trackingEvents,
        )
    }

    private fun parseAdSource(parser: XmlPullParser): AdSource {
        val id = parser.getAttributeValue(null, "id")
        var type: AdSourceType? = null
        var adTagUri: String? = null
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            type = when (parser.name.localName()) {
                "VASTAdData" -> AdSourceType.VAST_AD_DATA
                "AdTagURI" -> AdSourceType.AD_TAG_URI
                "CustomAdData" -> AdSourceType.CUSTOM_AD_DATA
                else -> type
            }
            if (parser.name.localName() == "AdTagURI") adTagUri = xmlHelper.readText(parser) else xmlHelper.skip(parser)
        }
        return AdSource(type ?: throw XmlPullParserException("AdSource without ad data"), id, adTagUri)
    }

    private fun readChildren(parser: XmlPullParser, name: String, read: () -> Unit) {
        while (xmlHelper.hasNextTag(parser)) {
            if (!xmlHelper.isStartTag(parser)) continue
            if (parser.name.localName() == name) read() else xmlHelper.skip(parser)
        }
    }

    private fun String.localName() = substringAfter(':')
}

/** GETs [url] with [client]; an answer other than 2xx throws. */
internal fun fetchNetworkResponse(client: OkHttpClient, url: String): NetworkResponse2 =
    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        NetworkResponse2(
            response.headers.toMultimap().mapValues { it.value.joinToString(",") },
            NetworkResponse2.Body(response.body?.bytes()),
        )
    }
