/*
 * Builds an AdResponse from a network response and its header map by filling an
 * AdResponse.Builder. Most fields are copied from one header each and turned into a number,
 * boolean, list, locale or millisecond value as needed. Some fields come from the injected parsers
 * instead: some of these read the headers and others read the response itself. The mediation
 * header picks one of two paths for the body: mediation data when it is true, otherwise the
 * generic body parser. A missing or unparseable header usually leaves its field null or gives it a
 * default, rather than throwing.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.common.AdImpressionData
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * T is the type produced by responseBodyParser for responses that are not mediated.
 */
internal class AdResponseParser<T>(
    private val adConfiguration: AdRequestConfiguration,
    private val responseBodyParser: ResponseBodyParser<T>,
    private val falseClickParser: FalseClickParser,
    private val mediationDataParser: MediationDataParser,
    private val rewardDataParser: RewardDataParser,
    private val contentTypeHeaderParser: ContentTypeHeaderParser,
    private val htmlAdImpressionDataParser: HtmlAdImpressionDataParser,
    private val localeParser: LocaleParser,
    private val analyticsParametersParser: AnalyticsParametersParser,
    private val adResponseAbExperimentDataParser: HeaderParser,
) : ResponseParser<T> {

    companion object {
        /**
         * Equals 1000; used to turn the delay headers, which are given in seconds, into
         * milliseconds.
         */
        private val ONE_SECOND_MILLIS: Long = TimeUnit.SECONDS.toMillis(1)

        /**
         * Non-numeric or out-of-range text yields 0 instead of an exception, e.g. "abc" -> 0 and
         * "1500" -> 1500.
         */
        private fun parseLong(str: String): Long = str.toLongOrNull() ?: 0L

        /**
         * Caps the value at 100 but sets no lower bound: "150" -> 100, "x" -> 0, "-5" stays -5.
         */
        private fun parseInt(str: String): Int = (str.toIntOrNull() ?: 0).coerceAtMost(100)
    }

    override fun parseResponse(
        networkResponse: NetworkResponse2,
        headers: Map<String, String>,
        responseAdType: AdInfo2,
    ): AdResponse<T> {
        val builder = AdResponse.Builder<T>()

        // The ad id comes from the request configuration, not from the response headers.
        val adId = adConfiguration.adUnitId

        builder.setAdId(adId)
        builder.setResponseAdType(responseAdType)

        val widthDp = HeaderUtils.getIntHeader(headers, AdHeader.AD_HEADER_WIDTH)
        val heightDp = HeaderUtils.getIntHeader(headers, AdHeader.AD_HEADER_HEIGHT)
        builder.setWidthDp(widthDp)
        builder.setDurationSeconds(heightDp)

        val requestId = HeaderUtils.getHeader(headers, AdHeader.AD_TYPE_FORMAT)
        val sizeText = HeaderUtils.getHeader(headers, AdHeader.AD_PRODUCT_TYPE)
        builder.setRequestId(requestId)
        builder.setSizeText(sizeText)

        val adInfo = HeaderUtils.getHeader(headers, AdHeader.AD_INFO)
        builder.setAdUnitId(adInfo)

        // This header holds a JSON object string; its top-level keys are copied one by one into a
        // map.
        val reportDataJsonString = HeaderUtils.getHeader(headers, AdHeader.AD_ANALYTICS_PARAMETERS)
        if (reportDataJsonString != null) {
            val reportAnalyticsParameters = HashMap<String, Any>()
            // Any parse failure is swallowed, so malformed JSON still sets a map, holding whatever
            // keys were copied before the failure, or none if the JSONObject constructor threw.
            try {
                val reportAnalyticsParametersJson = JSONObject(reportDataJsonString)
                reportAnalyticsParametersJson.keys().forEach { key ->
                    val value = reportAnalyticsParametersJson[key]
                    reportAnalyticsParameters[key] = value
                }
            } catch (_: Throwable) {
            }
            // Called only when the header exists; without it, the analytics setter is never
            // called.
            builder.setAnalyticsParameters(reportAnalyticsParameters)
        }

        builder.setAdSizeInfo(adConfiguration.sizeInfo?.sizeType)
        builder.setShowNotice(HeaderUtils.getHeaderList(headers, AdHeader.AD_SHOW_NOTICE))
        builder.setExperiments(HeaderUtils.getHeaderList(headers, AdHeader.AD_EXPERIMENTS))
        builder.setAdLoaderInfo(adResponseAbExperimentDataParser.parseHeaders(headers))

        builder.setNoticeDelays(HeaderUtils.getHeader(headers, AdHeader.AD_NOTICE_DELAY, ::parseLong))
        // Visibility percents are capped at 100 by parseInt.
        builder.setVisibilityPercents(HeaderUtils.getHeader(headers, AdHeader.AD_VISIBILITY_PERCENT, ::parseInt))
        builder.setClickTrackingUrls(HeaderUtils.getHeaderList(headers, AdHeader.AD_CLICK_TRACKING_URLS))

        // The header is in whole seconds; a missing or non-integer header gives null, otherwise
        // e.g. "5" -> 5 * 1000 = 5000 ms.
        builder.setExpiresAt(
            HeaderUtils.getHeader(headers, AdHeader.AD_CLOSE_BUTTON_DELAY)?.toIntOrNull()?.let { closeButtonDelayInSeconds ->
                closeButtonDelayInSeconds * ONE_SECOND_MILLIS
            }
        )
        builder.setExpirationTime(
            HeaderUtils.getHeader(headers, AdHeader.AD_REWARD_DELAY)?.toIntOrNull()?.let { rewardDelayInSeconds ->
                rewardDelayInSeconds * ONE_SECOND_MILLIS
            }
        )

        builder.setAdMarkup(HeaderUtils.getHeader(headers, AdHeader.AD_DESIGN))
        val localeParsed = HeaderUtils.getHeader(headers, AdHeader.AD_LANGUAGE)
        // Accepted only when some available JVM locale has exactly that language code, e.g. "en"
        // matches but "en_US" or "EN" do not; otherwise, and when the header is absent, null is
        // set.
        builder.setLocale(
            localeParsed
                .takeIf { Locale.getAvailableLocales().any { l -> l.language == localeParsed } }
                ?.let { Locale(it) }
        )
        builder.setRenderTrackingUrls(
            HeaderUtils.getHeaderList(headers, AdHeader.AD_RENDER_TRACKING_URLS)
        )

        builder.setDurationMillis(HeaderUtils.getIntHeader(headers, AdHeader.AD_PREFETCH_COUNT))
        builder.setOtherSeconds(HeaderUtils.getIntHeader(headers, AdHeader.AD_REFRESH_PERIOD))
        builder.setHeightDp(HeaderUtils.getIntHeader(headers, AdHeader.AD_RELOAD_TIMEOUT))
        builder.setAutoSeconds(HeaderUtils.getIntHeader(headers, AdHeader.AD_EMPTY_INTERVAL))
        builder.setHtmlTemplate(HeaderUtils.getHeader(headers, AdHeader.AD_SERVER_LOG_ID))
        // Boolean headers use String.toBoolean, so only a case-insensitive "true" turns the flag
        // on; an absent header gives false.
        builder.setPreloadNativeVideo(
            HeaderUtils.getHeader(headers, AdHeader.AD_PRELOAD_NATIVE_VIDEO)?.toBoolean() ?: false
        )
        builder.setRenderId(HeaderUtils.getHeader(headers, AdHeader.AD_DESIGN_FORMAT))
        builder.setWarning(HeaderUtils.getHeader(headers, AdHeader.AD_NATIVE_VIDEO_PRELOADING_STRATEGY))
        builder.setAdType(HeaderUtils.getHeader(headers, AdHeader.AD_RENDERER))
        builder.setContentType(contentTypeHeaderParser.parse(headers))

        // Reward and false-click data are read from the network response, not from the header map.
        val rewardData = rewardDataParser.parse(networkResponse)
        builder.setRewardData(rewardData)

        val falseClick = falseClickParser.parseData(networkResponse)
        builder.setFalseClick(falseClick)

        // An empty parser result is treated like a missing one, so AdImpressionData is only
        // created from a non-empty value.
        builder.setImpressionData(
            htmlAdImpressionDataParser.parse(headers)
                ?.takeIf { it.isNotEmpty() }
                ?.let { AdImpressionData(it) }
        )

        builder.setRotationEnabled(
            HeaderUtils.getHeader(headers, AdHeader.AD_ROTATION_ENABLED)?.toBoolean() ?: false
        )
        builder.setNonSkippableAdEnabled(
            HeaderUtils.getHeader(headers, AdHeader.AD_NON_SKIPPABLE_AD_ENABLED)?.toBoolean() ?: false
        )
        val mediation = HeaderUtils.getHeader(headers, AdHeader.AD_MEDIATION)?.toBoolean() ?: false
        builder.setMediationEnabled(mediation)

        // Only one of the two setters runs: mediation data when the flag is true, otherwise the
        // parsed body.
        if (mediation) {
            val mediationData = mediationDataParser.parse(networkResponse)
            builder.setMediationData(mediationData)
        } else {
            val responseBody = responseBodyParser.parse(networkResponse)
            builder.setData(responseBody)
        }

        builder.setAdSource(HeaderUtils.getHeader(headers, AdHeader.AD_SOURCE))
        builder.setId(HeaderUtils.getHeader(headers, AdHeader.AD_ID))
        builder.setIncreasedAdSize(
            HeaderUtils.getHeader(headers, AdHeader.AD_INCREASED_AD_SIZE)?.toBoolean() ?: false
        )
        // The raw header string is wrapped as is; an absent header gives null.
        builder.setFeedSessionData(
            HeaderUtils.getHeader(headers, AdHeader.AD_FEED_SESSION_DATA)
                ?.let { data -> FeedSessionData(data) }
        )
        // Unlike the other boolean headers, this one defaults to true when absent, yet any present
        // value other than "true" still gives false.
        builder.setPreloadImages(HeaderUtils.getHeader(headers, AdHeader.AD_PRELOAD_IMAGES)?.toBoolean() ?: true)

        return builder.build()
    }
}
