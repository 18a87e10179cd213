/*
 * Holds one parsed ad response as read-only properties, generic over the type T of the ad object
 * it carries. The private constructor leaves the nested Builder as the only way to create one. A
 * caller sets values one at a time, often through several overloads that fill the same field, then
 * calls build. Build wraps width, height and size type into a DefaultAdSizeInfo and copies the
 * refresh period in after construction. At construction the response derives millisecond timings
 * and two flags from the raw seconds and height, so readers need no conversion of their own.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.model.MediationData
import com.monetization.ads.base.model.reward.RewardData
import com.monetization.ads.base.tracker.interaction.model.FalseClick
import com.monetization.ads.common.AdImpressionData
import java.util.Locale

/**
 * Values arrive by position from Builder.build, so this parameter order and that argument list
 * must stay in step. adShowTimeout is not kept as a property and survives only as
 * adShowTimeoutMillis.
 */
class AdResponse<T> private constructor(
    val adType: AdInfo2?,
    val adUnitId: String?,
    val requestId: String?,
    val adId: String?,
    val imageQuality: String?,
    val widthDp: Int,
    val heightDp: Int,
    val sizeInfo: AdSizeInfo,
    val adShowNotice: List<String>?,
    val experiments: List<String>?,
    val adInfo: HeaderExperiments?,
    val clickTrackingUrls: List<String>?,
    val expiresAt: Long?,
    val warning: String?,
    val adRenderTrackingUrls: List<String>?,
    val impressionData: AdImpressionData?,
    val adNoticeDelays: List<Long>?,
    val adVisibilityPercents: List<Int>?,
    val htmlTemplate: String?,
    val adMarkup: String?,
    val renderId: String?,
    val verificationInfo: VerificationInfo?,
    val adSource: String?,
    val iconAspectRatio: String?,
    val mediationData: MediationData?,
    val rewardData: RewardData?,
    val expirationTime: Long?,
    val adObject: T?,
    val analyticsParameters: Map<String, Any>?,
    val debugLabel: String?,
    val isAdVisibleOnly: Boolean,
    val isFullscreen: Boolean,
    val isClosable: Boolean,
    val isSkippable: Boolean,
    val autoAdSeconds: Int,
    adShowTimeout: Int,
    val isIconLoaded: Boolean,
    val falseClick: FalseClick?,
    val adLoaderInfo: FeedSessionData?,
    val isBlocking: Boolean
) {

    /**
     * Whole seconds times 1000, computed once at construction: an autoAdSeconds of 5 gives 5000
     * and 0 gives 0.
     */
    val autoAdMillis: Int = autoAdSeconds * 1000

    /**
     * The show timeout in milliseconds, for example 3 seconds gives 3000; the seconds value itself
     * is not kept.
     */
    val adShowTimeoutMillis: Int = adShowTimeout * 1000

    /**
     * A height of 0 dp marks the response as full sized, whatever the width; any non-zero height,
     * negative included, gives false.
     */
    val isFullSized: Boolean = heightDp == 0

    /**
     * True only for a positive autoAdSeconds; 0 or a negative value both mean no automatic
     * timeout, which hasNoTimeout reports as true.
     */
    val hasTimeout: Boolean = autoAdSeconds > 0

    /** The format of the ad's design (AdResponseParser keeps the design format header as renderId). */
    val designType: String? get() = renderId

    /** The refresh period of an auto refreshing ad view, in seconds (the refresh period header); 0 when none. */
    var refreshPeriodSeconds: Int = 0
        private set

    /**
     * Returns the refresh period set through Builder.setOtherSeconds, or 0 when that setter was
     * never called.
     */
    fun getDurationSeconds(): Int = refreshPeriodSeconds

    /**
     * The same refresh period in milliseconds, for example 30 seconds gives 30000.
     */
    fun getDurationMillis(): Int = refreshPeriodSeconds * 1000

    /** An auto refreshing view reloads only a response that sets no automatic timeout of its own. */
    fun hasNoTimeout(): Boolean = !hasTimeout

    /**
     * Collects values in mutable fields and turns them into a response only in build. Each build
     * call creates a new AdResponse from the current fields, so one builder can be reused, and
     * later setter calls do not affect responses already built.
     */
    class Builder<T> {

        private var adType: AdInfo2? = null
        private var adUnitId: String? = null
        private var requestId: String? = null
        private var adId: String? = null
        private var imageQuality: String? = null
        private var verificationInfo: VerificationInfo? = null
        /**
         * Left null unless set; build then falls back to AdSizeInfo.SizeType.FIXED.
         */
        private var sizeType: AdSizeInfo.SizeType? = null
        private var adShowNotice: List<String>? = null
        private var experiments: List<String>? = null
        private var adInfo: HeaderExperiments? = null
        private var clickTrackingUrls: List<String>? = null
        private var expiresAt: Long? = null
        private var warning: String? = null
        private var adRenderTrackingUrls: List<String>? = null
        private var falseClick: FalseClick? = null
        private var impressionData: AdImpressionData? = null
        private var adNoticeDelays: List<Long>? = null
        private var adVisibilityPercents: List<Int>? = null
        private var adMarkup: String? = null
        private var mediationData: MediationData? = null
        private var rewardData: RewardData? = null
        private var expirationTime: Long? = null
        private var adObject: T? = null
        private var htmlTemplate: String? = null
        private var renderId: String? = null
        private var adSource: String? = null
        private var iconAspectRatio: String? = null
        private var debugLabel: String? = null
        private var analyticsParameters: Map<String, Any>? = null
        /**
         * Width and height in dp feed both the raw widthDp and heightDp properties and the
         * DefaultAdSizeInfo built from them.
         */
        private var widthDp: Int = 0
        private var heightDp: Int = 0
        private var animationType: Int = 0
        private var autoAdSeconds: Int = 0
        private var adShowTimeout: Int = 0
        private var adVideoDuration: Int = 0
        private var isAdVisibleOnly: Boolean = false
        private var isFullscreen: Boolean = false
        private var isClosable: Boolean = false
        private var isSkippable: Boolean = false
        private var isIconLoaded: Boolean = false
        private var adLoaderInfo: FeedSessionData? = null
        /**
         * The only flag that starts true, so a response is blocking unless setBlocking(false) is
         * called before build.
         */
        private var isBlocking = true
        /**
         * Not a constructor argument; build assigns it to the response after construction, and
         * only setOtherSeconds changes it here.
         */
        private var refreshPeriodSeconds = 0

        fun setLocale(locale: Locale?) {}

        /**
         * Passing 0 makes the built response report isFullSized.
         */
        fun setHeightDp(heightDp: Int) {
            this.heightDp = heightDp
        }

        /**
         * Seconds, not milliseconds; the response multiplies by 1000 and treats only positive
         * values as a timeout.
         */
        fun setAutoAdSeconds(autoAdSeconds: Int) {
            this.autoAdSeconds = autoAdSeconds
        }

        fun setAdShowTimeout(adShowTimeout: Int) {
            this.adShowTimeout = adShowTimeout
        }

        fun setAdUnitId(adUnitId: String?) {
            this.adUnitId = adUnitId
        }

        fun setImageQuality(imageQuality: String?) {
            this.imageQuality = imageQuality
        }

        fun setWarning(warning: String?) {
            this.warning = warning
        }

        fun setIconAspectRatio(iconAspectRatio: String?) {
            this.iconAspectRatio = iconAspectRatio
        }

        fun setDebugLabel(debugLabel: String?) {
            this.debugLabel = debugLabel
        }

        fun setAdId(adId: String?) {
            this.adId = adId
        }

        fun setAdSource(adSource: String?) {
            this.adSource = adSource
        }

        fun setAdInfo(adInfo: HeaderExperiments?) {
            this.adInfo = adInfo
        }

        fun setRequestId(requestId: String?) {
            this.requestId = requestId
        }

        fun setAdMarkup(adMarkup: String?) {
            this.adMarkup = adMarkup
        }

        fun setHtmlTemplate(htmlTemplate: String?) {
            this.htmlTemplate = htmlTemplate
        }

        fun setWidthDp(widthDp: Int) {
            this.widthDp = widthDp
        }

        /**
         * This ArrayList overload and the List overload below both fill experiments. Kotlin picks
         * the ArrayList form for an ArrayList argument, with the same result, and the same pairing
         * holds for the click tracking URLs.
         */
        fun setExperiments(experiments: ArrayList<String>) {
            this.experiments = experiments
        }

        fun setAdVideoDuration(adVideoDuration: Int) {
            this.adVideoDuration = adVideoDuration
        }

        fun setAdRenderTrackingUrls(adRenderTrackingUrls: ArrayList<String>) {
            this.adRenderTrackingUrls = adRenderTrackingUrls
        }

        fun setAdShowNotice(adShowNotice: ArrayList<String>) {
            this.adShowNotice = adShowNotice
        }

        fun setAdVisibilityPercents(adVisibilityPercents: ArrayList<Int>) {
            this.adVisibilityPercents = adVisibilityPercents
        }

        fun setClickTrackingUrls(clickTrackingUrls: ArrayList<String>) {
            this.clickTrackingUrls = clickTrackingUrls
        }

        fun setRenderId(renderId: String?) {
            this.renderId = renderId
        }

        fun setAnimationType(animationType: Int) {
            this.animationType = animationType
        }

        fun setAdNoticeDelays(adNoticeDelays: ArrayList<Long>) {
            this.adNoticeDelays = adNoticeDelays
        }

        fun setFullscreen(fullscreen: Boolean) {
            isFullscreen = fullscreen
        }

        fun setSkippable(skippable: Boolean) {
            isSkippable = skippable
        }

        fun setBlocking(blocking: Boolean) {
            isBlocking = blocking
        }

        fun setAdVisibleOnly(adVisibleOnly: Boolean) {
            isAdVisibleOnly = adVisibleOnly
        }

        fun setClosable(closable: Boolean) {
            isClosable = closable
        }

        fun setExpirationTime(expirationTime: Long?) {
            this.expirationTime = expirationTime
        }

        fun setAdType(adType: AdInfo2) {
            this.adType = adType
        }

        fun setAnalyticsParameters(analyticsParameters: HashMap<String, Any>) {
            this.analyticsParameters = analyticsParameters
        }

        fun setExpiresAt(expiresAt: Long?) {
            this.expiresAt = expiresAt
        }

        fun setVerificationInfo(verificationInfo: VerificationInfo?) {
            this.verificationInfo = verificationInfo
        }

        fun setFalseClick(falseClick: FalseClick?) {
            this.falseClick = falseClick
        }

        fun setAdLoaderInfo(adLoaderInfo: FeedSessionData?) {
            this.adLoaderInfo = adLoaderInfo
        }

        fun setImpressionData(impressionData: AdImpressionData?) {
            this.impressionData = impressionData
        }

        fun setIconLoaded(iconLoaded: Boolean) {
            isIconLoaded = iconLoaded
        }

        fun setMediationData(mediationData: MediationData?) {
            this.mediationData = mediationData
        }

        /**
         * Unlike most setters here, it returns the builder, so a call can be chained into build.
         */
        fun setAdObject(adObject: T): Builder<T> {
            this.adObject = adObject
            return this
        }

        /** The converted native response as the ad object (the mediated native ad converter's name). */
        fun setNativeAdResponse(nativeAdResponse: T): Builder<T> = setAdObject(nativeAdResponse)

        fun setRewardData(rewardData: RewardData?) {
            this.rewardData = rewardData
        }

        fun setSizeType(sizeType: AdSizeInfo.SizeType?) {
            this.sizeType = sizeType
        }

        // The forms that AdResponseParser calls: each one sets the field that its value fills.
        fun setResponseAdType(adType: AdInfo2) { this.adType = adType }
        fun setDurationSeconds(adVideoDuration: Int) { this.adVideoDuration = adVideoDuration }
        fun setAdSizeInfo(sizeType: AdSizeInfo.SizeType?) { this.sizeType = sizeType }
        fun setShowNotice(adShowNotice: List<String>?) { this.adShowNotice = adShowNotice }
        fun setExperiments(experiments: List<String>?) { this.experiments = experiments }
        /**
         * Shares its name with the FeedSessionData overload above but stores into adInfo; the
         * static type of the argument picks which field is filled.
         */
        fun setAdLoaderInfo(adInfo: HeaderExperiments?) { this.adInfo = adInfo }
        /**
         * Wraps one delay into a one-element list, for example 2000 gives [2000]. A null sets the
         * field back to null, clearing any list set earlier through setAdNoticeDelays.
         */
        fun setNoticeDelays(adNoticeDelay: Long?) { adNoticeDelays = adNoticeDelay?.let { listOf(it) } }
        /**
         * Same wrapping for visibility: 50 gives [50], and null clears the list.
         */
        fun setVisibilityPercents(adVisibilityPercent: Int?) { adVisibilityPercents = adVisibilityPercent?.let { listOf(it) } }
        fun setClickTrackingUrls(clickTrackingUrls: List<String>?) { this.clickTrackingUrls = clickTrackingUrls }
        fun setRenderTrackingUrls(adRenderTrackingUrls: List<String>?) { this.adRenderTrackingUrls = adRenderTrackingUrls }
        fun setAutoSeconds(autoAdSeconds: Int) { this.autoAdSeconds = autoAdSeconds }
        /**
         * Unlike setAdObject, accepts null and returns nothing.
         */
        fun setData(adObject: T?) { this.adObject = adObject }
        fun setFeedSessionData(adLoaderInfo: FeedSessionData?) { this.adLoaderInfo = adLoaderInfo }
        /**
         * The only setter of the refresh period that build copies into the response, read back
         * through getDurationSeconds and getDurationMillis.
         */
        fun setOtherSeconds(otherSeconds: Int) { refreshPeriodSeconds = otherSeconds }

        // Values that the parser reads and the response holds no field for: accepted and dropped, as setLocale does.
        fun setSizeText(sizeText: String?) {}
        fun setDurationMillis(durationMillis: Int) {}
        fun setPreloadNativeVideo(preloadNativeVideo: Boolean) {}
        /**
         * Only the AdInfo2 overloads, setAdType and setResponseAdType, store an ad type; this
         * String form keeps nothing.
         */
        fun setAdType(adType: String?) {}
        fun setContentType(contentType: String?) {}
        fun setRotationEnabled(rotationEnabled: Boolean) {}
        fun setNonSkippableAdEnabled(nonSkippableAdEnabled: Boolean) {}
        fun setMediationEnabled(mediationEnabled: Boolean) {}
        fun setId(id: String?) {}
        fun setIncreasedAdSize(increasedAdSize: Boolean) {}
        fun setPreloadImages(preloadImages: Boolean) {}

        fun build(): AdResponse<T> {
            // Each call builds a fresh DefaultAdSizeInfo from the current width, height and size
            // type, using FIXED when no size type was set. For example, width 320, height 0 and no
            // type give a 320 by 0 FIXED size and a response whose isFullSized is true.
            return AdResponse(
                adType,
                adUnitId,
                requestId,
                adId,
                imageQuality,
                widthDp,
                heightDp,
                DefaultAdSizeInfo(widthDp, heightDp, sizeType ?: AdSizeInfo.SizeType.FIXED),
                adShowNotice,
                experiments,
                adInfo,
                clickTrackingUrls,
                expiresAt,
                warning,
                adRenderTrackingUrls,
                impressionData,
                adNoticeDelays,
                adVisibilityPercents,
                htmlTemplate,
                adMarkup,
                renderId,
                verificationInfo,
                adSource,
                iconAspectRatio,
                mediationData,
                rewardData,
                expirationTime,
                adObject,
                analyticsParameters,
                debugLabel,
                isAdVisibleOnly,
                isFullscreen,
                isClosable,
                isSkippable,
                autoAdSeconds,
                adShowTimeout,
                isIconLoaded,
                falseClick,
                adLoaderInfo,
                isBlocking
            ).also { it.refreshPeriodSeconds = refreshPeriodSeconds }
        }
    }
}
