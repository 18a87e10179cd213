/*
 * Holds one immutable set of SDK settings: flags, sizes, limits, strings and two nested settings
 * objects, all fixed as read-only properties when the object is constructed. The nested Builder
 * gathers values through chained setters, each of which overwrites one private var and returns the
 * same builder. Its build() then passes every var by name into the constructor. Builder defaults
 * match the constructor defaults, so an untouched builder and a no-argument construction give
 * equal objects. equals compares the properties field by field, hashCode folds them into one Int
 * with the multiply-by-31 scheme, and toString renders them as name=value pairs.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.model.BiddingSettings

/**
 * Represents SDK configuration.
 */
internal class SdkConfiguration(
    public val isAntiAdBlockerDisabled: Boolean = false,
    public val adIdsStorageSize: Int = 0,
    public val nativeWebViewPoolSize: Int = 0,
    public val maxDiskCacheSizeBytesForVideo: Long = 0L,
    public val maxDiskCacheSizeBytesForRequestQueue: Long = 0L,
    public val expiredDate: Long = 0L,
    public val customClickHandlingEnabled: Boolean = false,
    public val isFusedLocationProviderDisabled: Boolean = false,
    public val isLockScreenEnabled: Boolean = false,
    public val isAutograbEnabled: Boolean = false,
    public val isSensitiveModeDisabled: Boolean = false,
    public val isHardSensitiveModeEnabled: Boolean = false,
    public val isLegacyVisibilityLogicEnabled: Boolean = false,
    public val isLegacyVastTrackingEnabled: Boolean = false,
    public val isOverlappingViewTrackingEnabled: Boolean = false,
    public val isOverlappingWindowTrackingEnabled: Boolean = false,
    public val isImpressionValidationOnClickEnabled: Boolean = false,
    public val isLegacySliderImpressionEnabled: Boolean = false,
    public val shouldShowVersionValidationErrorIndicator: Boolean = false,
    public val shouldShowVersionValidationErrorLog: Boolean = false,
    public val isFullScreenBackButtonEnabled: Boolean = false,
    public val isCloseFullscreenWithAdtuneDisabled: Boolean = false,
    public val isEcpmImpressionCallbackDisabled: Boolean = false,
    public val isLegacyRenderTrackingEnabled: Boolean = false,
    public val isDivkitDisabled: Boolean = false,
    public val isOmSdkDisabled: Boolean = false,
    public val isMultibannerArrowControlsDisabled: Boolean = false,
    public val isUseOkHttpNetworkStack: Boolean = false,
    public val isLocationConsent: Boolean = false,
    public val isLibSSLEnabled: Boolean = false,
    public val isEncryptedRequestsEnabled: Boolean = false,
    public val isRenderAssetValidationEnabled: Boolean = false,
    public val isAutomaticSdkInitializationDelayEnabled: Boolean = false,
    public val isNativeBannerEnabled: Boolean = false,
    public val isUseDivkitCloseActionInsteadSystemClick: Boolean = false,
    public val isAppOpenAdPreloadingEnabled: Boolean = false,
    public val isInterstitialPreloadingEnabled: Boolean = false,
    public val isRewardedPreloadingEnabled: Boolean = false,
    public val isNewFalseClickTrackingEnabled: Boolean = false,
    public val isVarioqubEnabled: Boolean = false,
    public val adBlockerStatusValidityDuration: Long? = null,
    public val adRequestMaxRetries: Int? = null,
    public val pingRequestMaxRetries: Int? = null,
    public val isUserConsent: Boolean? = null,
    public val isAgeRestrictedUser: Boolean? = null,
    public val isVisibilityErrorIndicatorEnabled: Boolean? = null,
    public val bannerSizeCalculationType: String? = null,
    public val mraidControllerUrl: String? = null,
    public val omSdkControllerUrl: String? = null,
    public val sdkVersion: String? = null,
    public val clickHandlerType: String? = null,
    public val instreamDesign: String? = null,
    public val adHost: String? = null,
    public val divkitFont: String? = null,
    public val isMediationSensitiveModeDisabled: Boolean? = null,
    public val encryptionParameters: EncryptionParameters? = null,
    public val biddingSettings: BiddingSettings? = null,
    public val startupVersion: String? = null,
    public val aabHttpCheckDisabled: Boolean = false,
    public val aabHttpCheckFailedRequestsCount: Int? = null,
    public val crashTrackerEnabled: Boolean = false,
    public val errorTrackerEnabled: Boolean = false,
    public val anrTrackerEnabled: Boolean = false,
    public val anrTrackerInterval: Long? = null,
    public val anrTrackerThreshold: Long? = null,
    public val crashIgnoreEnabled: Boolean = false,
    public val timeStampingTrackingUrlsEnabled: Boolean = false,
    public val appAdAnalyticsReportingEnabled: Boolean = true,
    private val browserType: String? = null,
) {
    /** The configuration's name of the way an ad's link opens ([BrowserType]), or null for the default. */
    fun getBrowserType(): String? = browserType

    // The class is public but its constructor is internal, so only code in the same module can
    // create a builder. The builder keeps one private var per configuration property, and those
    // vars stay alive across build() calls. A builder can therefore be changed and built again
    // without altering configurations it already produced. build() passes every var as a named
    // argument, so the order of its argument list need not follow the constructor. Values are
    // stored as given, with no range or format checks.
    public class Builder internal constructor() {
        /**
         * The defaults from here down match the constructor defaults one for one, including
         * appAdAnalyticsReportingEnabled starting as true. A property never set on the builder
         * therefore ends up holding the same value that SdkConfiguration() would give it.
         */
        private var isAntiAdBlockerDisabled: Boolean = false
        /**
         * A plain Int sizes field: hashCode adds it as its own value after multiplying the running
         * result by 31, so a storage size of 4 adds exactly 4 at its step.
         */
        private var adIdsStorageSize: Int = 0
        private var nativeWebViewPoolSize: Int = 0
        /**
         * Declared Long but initialised with the literal 0, which Kotlin types as 0L here, so the
         * default still equals the constructor's 0L and hashes to 0.
         */
        private var maxDiskCacheSizeBytesForVideo: Long = 0
        /**
         * Kept as a Long like the video cache limit, so byte counts above Int.MAX_VALUE (about 2.1
         * billion) can be stored without truncation.
         */
        private var maxDiskCacheSizeBytesForRequestQueue: Long = 0
        /**
         * Stored as a raw Long. Neither the builder nor the configuration compares it with a
         * clock; it is only carried, compared in equals and hashed.
         */
        private var expiredDate: Long = 0
        private var customClickHandlingEnabled: Boolean = false
        private var isFusedLocationProviderDisabled: Boolean = false
        private var isLockScreenEnabled: Boolean = false
        private var isAutograbEnabled: Boolean = false
        /**
         * This flag and isHardSensitiveModeEnabled just below are separate vars. The builder
         * accepts any combination of the two, including both true, and passes them through
         * unchanged.
         */
        private var isSensitiveModeDisabled: Boolean = false
        private var isHardSensitiveModeEnabled: Boolean = false
        private var isLegacyVisibilityLogicEnabled: Boolean = false
        private var isLegacyVastTrackingEnabled: Boolean = false
        private var isOverlappingViewTrackingEnabled: Boolean = false
        private var isOverlappingWindowTrackingEnabled: Boolean = false
        private var isImpressionValidationOnClickEnabled: Boolean = false
        private var isLegacySliderImpressionEnabled: Boolean = false
        private var shouldShowVersionValidationErrorIndicator: Boolean = false
        private var shouldShowVersionValidationErrorLog: Boolean = false
        private var isFullScreenBackButtonEnabled: Boolean = false
        private var isCloseFullscreenWithAdtuneDisabled: Boolean = false
        private var isEcpmImpressionCallbackDisabled: Boolean = false
        private var isLegacyRenderTrackingEnabled: Boolean = false
        private var isDivkitDisabled: Boolean = false
        private var isOmSdkDisabled: Boolean = false
        private var isMultibannerArrowControlsDisabled: Boolean = false
        /**
         * Like every Boolean var here, it starts false and only a setter call with true changes
         * it. In hashCode it contributes 1231 when true and 1237 when false, through the platform
         * Boolean hash.
         */
        private var isUseOkHttpNetworkStack: Boolean = false
        private var isLocationConsent: Boolean = false
        private var isLibSSLEnabled: Boolean = false
        private var isEncryptedRequestsEnabled: Boolean = false
        private var isRenderAssetValidationEnabled: Boolean = false
        private var isAutomaticSdkInitializationDelayEnabled: Boolean = false
        private var isNativeBannerEnabled: Boolean = false
        private var isUseDivkitCloseActionInsteadSystemClick: Boolean = false
        private var isAppOpenAdPreloadingEnabled: Boolean = false
        private var isInterstitialPreloadingEnabled: Boolean = false
        private var isRewardedPreloadingEnabled: Boolean = false
        private var isNewFalseClickTrackingEnabled: Boolean = false
        private var isVarioqubEnabled: Boolean = false
        /**
         * Nullable fields start here, and null is their default. Null stays distinct from false or
         * 0: equals treats null and false as different values. hashCode adds 0 for null but 1237
         * for a false Boolean.
         */
        private var adBlockerStatusValidityDuration: Long? = null
        /**
         * A null retry count and a count of 0 are unequal under equals. Both add 0 in hashCode,
         * because the hash of Int 0 is 0.
         */
        private var adRequestMaxRetries: Int? = null
        private var pingRequestMaxRetries: Int? = null
        /**
         * Effectively three-state: null (never set), true or false. equals tells all three apart,
         * and hashCode adds 0, 1231 or 1237 respectively.
         */
        private var isUserConsent: Boolean? = null
        private var isAgeRestrictedUser: Boolean? = null
        private var isVisibilityErrorIndicatorEnabled: Boolean? = null
        /**
         * String settings from here are kept exactly as passed, with no parsing, trimming or
         * format check. A malformed URL or version text therefore reaches the configuration
         * unchanged.
         */
        private var bannerSizeCalculationType: String? = null
        private var mraidControllerUrl: String? = null
        private var omSdkControllerUrl: String? = null
        private var sdkVersion: String? = null
        private var clickHandlerType: String? = null
        private var instreamDesign: String? = null
        private var adHost: String? = null
        private var divkitFont: String? = null
        private var isMediationSensitiveModeDisabled: Boolean? = null
        /**
         * Held by reference: build() hands this same instance to the configuration, so two
         * configurations built from one builder share it. Their equality and hashing for this
         * field rest on the own equals and hashCode of EncryptionParameters.
         */
        private var encryptionParameters: EncryptionParameters? = null
        /**
         * Also passed by reference into the built configuration. The equals and hashCode results
         * for this property depend on the BiddingSettings implementations of those methods.
         */
        private var biddingSettings: BiddingSettings? = null
        private var startupVersion: String? = null
        /**
         * A non-null Boolean placed among nullable fields: it defaults to false rather than null,
         * and it hashes as 1231 or 1237 like the other plain flags.
         */
        private var aabHttpCheckDisabled: Boolean = false
        /**
         * In hashCode this field is added as its raw Int with null mapped to 0, so null and 0
         * contribute the same 0. equals still treats them as different.
         */
        private var aabHttpCheckFailedRequestsCount: Int? = null
        private var crashTrackerEnabled: Boolean = false
        private var errorTrackerEnabled: Boolean = false
        private var anrTrackerEnabled: Boolean = false
        /**
         * Nullable Long. When set, it hashes with the Long rule of xor-ing its high and low 32
         * bits, so a value below 2^32 such as 5000 hashes to 5000.
         */
        private var anrTrackerInterval: Long? = null
        private var anrTrackerThreshold: Long? = null
        private var crashIgnoreEnabled: Boolean = false
        private var timeStampingTrackingUrlsEnabled: Boolean = false
        /**
         * The only property whose default is true. Calling
         * setAppAdAnalyticsReportingEnabled(false) is the only way a built configuration ends up
         * with it false.
         */
        private var appAdAnalyticsReportingEnabled: Boolean = true
        /**
         * Copied into the private constructor parameter of the same name, which callers read back
         * only through getBrowserType().
         */
        private var browserType: String? = null

        /**
         * Every setter uses the same pattern. apply runs the assignment with the builder as
         * receiver and returns that builder, so calls can be chained. Setting a field twice keeps
         * the later value. For example, setAdIdsStorageSize(3).setAdIdsStorageSize(7).build()
         * yields adIdsStorageSize 7.
         */
        fun setAntiAdBlockerDisabled(isAntiAdBlockerDisabled: Boolean) = apply {
            this.isAntiAdBlockerDisabled = isAntiAdBlockerDisabled
        }

        /**
         * No bound is enforced, so zero or negative sizes are stored as given.
         */
        fun setAdIdsStorageSize(adIdsStorageSize: Int) = apply {
            this.adIdsStorageSize = adIdsStorageSize
        }

        fun setNativeWebViewPoolSize(nativeWebViewPoolSize: Int) = apply {
            this.nativeWebViewPoolSize = nativeWebViewPoolSize
        }

        /**
         * Takes a Long so values such as 3_000_000_000 fit. That value hashes to -1294967296 in
         * hashCode, because its high 32 bits are zero and its low 32 bits read as a negative Int.
         */
        fun setMaxDiskCacheSizeBytesForVideo(maxDiskCacheSizeBytesForVideo: Long) = apply {
            this.maxDiskCacheSizeBytesForVideo = maxDiskCacheSizeBytesForVideo
        }

        /**
         * Mirrors setMaxDiskCacheSizeBytesForVideo but writes the request-queue limit. The two
         * caps are stored independently and are never combined or compared.
         */
        fun setMaxDiskCacheSizeBytesForRequestQueue(
            maxDiskCacheSizeBytesForRequestQueue: Long
        ) = apply {
            this.maxDiskCacheSizeBytesForRequestQueue = maxDiskCacheSizeBytesForRequestQueue
        }

        /**
         * Overwrites the stored Long without any check, so a past or zero value is accepted as is.
         */
        fun setExpiredDate(expiredDate: Long) = apply {
            this.expiredDate = expiredDate
        }

        fun setCustomClickHandlingEnabled(customClickHandlingEnabled: Boolean) = apply {
            this.customClickHandlingEnabled = customClickHandlingEnabled
        }

        fun setFusedLocationProviderDisabled(isFusedLocationProviderDisabled: Boolean) = apply {
            this.isFusedLocationProviderDisabled = isFusedLocationProviderDisabled
        }

        fun setLockScreenEnabled(isLockScreenEnabled: Boolean) = apply {
            this.isLockScreenEnabled = isLockScreenEnabled
        }

        fun setAutograbEnabled(isAutograbEnabled: Boolean) = apply {
            this.isAutograbEnabled = isAutograbEnabled
        }

        /**
         * Toggling sensitive mode here does not touch isHardSensitiveModeEnabled or
         * isMediationSensitiveModeDisabled. Each has its own setter and is stored separately.
         */
        fun setSensitiveModeDisabled(isSensitiveModeDisabled: Boolean) = apply {
            this.isSensitiveModeDisabled = isSensitiveModeDisabled
        }

        /**
         * Independent of setSensitiveModeDisabled; the builder does not reconcile the two flags.
         */
        fun setHardSensitiveModeEnabled(isHardSensitiveModeEnabled: Boolean) = apply {
            this.isHardSensitiveModeEnabled = isHardSensitiveModeEnabled
        }

        fun setLegacyVisibilityLogicEnabled(isLegacyVisibilityLogicEnabled: Boolean) = apply {
            this.isLegacyVisibilityLogicEnabled = isLegacyVisibilityLogicEnabled
        }

        fun setLegacyVastTrackingEnabled(isLegacyVastTrackingEnabled: Boolean) = apply {
            this.isLegacyVastTrackingEnabled = isLegacyVastTrackingEnabled
        }

        fun setOverlappingViewTrackingEnabled(isOverlappingViewTrackingEnabled: Boolean) = apply {
            this.isOverlappingViewTrackingEnabled = isOverlappingViewTrackingEnabled
        }

        fun setOverlappingWindowTrackingEnabled(
            isOverlappingWindowTrackingEnabled: Boolean
        ) = apply {
            this.isOverlappingWindowTrackingEnabled = isOverlappingWindowTrackingEnabled
        }

        fun setImpressionValidationOnClickEnabled(
            isImpressionValidationOnClickEnabled: Boolean
        ) = apply {
            this.isImpressionValidationOnClickEnabled = isImpressionValidationOnClickEnabled
        }

        fun setLegacySliderImpressionEnabled(isLegacySliderImpressionEnabled: Boolean) = apply {
            this.isLegacySliderImpressionEnabled = isLegacySliderImpressionEnabled
        }

        /**
         * The assignment inside spans two lines only for width; it is a single statement that
         * stores the flag.
         */
        fun setShouldShowVersionValidationErrorIndicator(
            shouldShowVersionValidationErrorIndicator: Boolean
        ) = apply {
            this.shouldShowVersionValidationErrorIndicator =
                shouldShowVersionValidationErrorIndicator
        }

        fun setShouldShowVersionValidationErrorLog(
            shouldShowVersionValidationErrorLog: Boolean
        ) = apply {
            this.shouldShowVersionValidationErrorLog = shouldShowVersionValidationErrorLog
        }

        fun setFullScreenBackButtonEnabled(isFullScreenBackButtonEnabled: Boolean) = apply {
            this.isFullScreenBackButtonEnabled = isFullScreenBackButtonEnabled
        }

        fun setCloseFullscreenWithAdtuneDisabled(
            isCloseFullscreenWithAdtuneDisabled: Boolean
        ) = apply {
            this.isCloseFullscreenWithAdtuneDisabled = isCloseFullscreenWithAdtuneDisabled
        }

        fun setEcpmImpressionCallbackDisabled(isEcpmImpressionCallbackDisabled: Boolean) = apply {
            this.isEcpmImpressionCallbackDisabled = isEcpmImpressionCallbackDisabled
        }

        fun setLegacyRenderTrackingEnabled(isLegacyRenderTrackingEnabled: Boolean) = apply {
            this.isLegacyRenderTrackingEnabled = isLegacyRenderTrackingEnabled
        }

        /**
         * Only stores the flag. Whatever disabling means is decided by readers of the built
         * configuration, not here.
         */
        fun setDivkitDisabled(isDivkitDisabled: Boolean) = apply {
            this.isDivkitDisabled = isDivkitDisabled
        }

        fun setOmSdkDisabled(isOmSdkDisabled: Boolean) = apply {
            this.isOmSdkDisabled = isOmSdkDisabled
        }

        fun setMultibannerArrowControlsDisabled(
            isMultibannerArrowControlsDisabled: Boolean
        ) = apply {
            this.isMultibannerArrowControlsDisabled = isMultibannerArrowControlsDisabled
        }

        /**
         * Stores a Boolean only. No network client is chosen or created by the builder.
         */
        fun setUseOkHttpNetworkStack(isUseOkHttpNetworkStack: Boolean) = apply {
            this.isUseOkHttpNetworkStack = isUseOkHttpNetworkStack
        }

        fun setLocationConsent(isLocationConsent: Boolean) = apply {
            this.isLocationConsent = isLocationConsent
        }

        fun setLibSSLEnabled(isLibSSLEnabled: Boolean) = apply {
            this.isLibSSLEnabled = isLibSSLEnabled
        }

        fun setEncryptedRequestsEnabled(isEncryptedRequestsEnabled: Boolean) = apply {
            this.isEncryptedRequestsEnabled = isEncryptedRequestsEnabled
        }

        fun setRenderAssetValidationEnabled(isRenderAssetValidationEnabled: Boolean) = apply {
            this.isRenderAssetValidationEnabled = isRenderAssetValidationEnabled
        }

        /**
         * A plain flag assignment, with no delay value alongside it in this class.
         */
        fun setAutomaticSdkInitializationDelayEnabled(
            isAutomaticSdkInitializationDelayEnabled: Boolean
        ) = apply {
            this.isAutomaticSdkInitializationDelayEnabled = isAutomaticSdkInitializationDelayEnabled
        }

        fun setNativeBannerEnabled(isNativeBannerEnabled: Boolean) = apply {
            this.isNativeBannerEnabled = isNativeBannerEnabled
        }

        fun setUseDivkitCloseActionInsteadSystemClick(
            isUseDivkitCloseActionInsteadSystemClick: Boolean
        ) = apply {
            this.isUseDivkitCloseActionInsteadSystemClick = isUseDivkitCloseActionInsteadSystemClick
        }

        /**
         * This flag and the interstitial and rewarded preloading flags below are three separate
         * Booleans, each defaulting to false and set on its own.
         */
        fun setAppOpenAdPreloadingEnabled(isAppOpenAdPreloadingEnabled: Boolean) = apply {
            this.isAppOpenAdPreloadingEnabled = isAppOpenAdPreloadingEnabled
        }

        fun setInterstitialPreloadingEnabled(isInterstitialPreloadingEnabled: Boolean) = apply {
            this.isInterstitialPreloadingEnabled = isInterstitialPreloadingEnabled
        }

        fun setRewardedPreloadingEnabled(isRewardedPreloadingEnabled: Boolean) = apply {
            this.isRewardedPreloadingEnabled = isRewardedPreloadingEnabled
        }

        fun setNewFalseClickTrackingEnabled(isNewFalseClickTrackingEnabled: Boolean) = apply {
            this.isNewFalseClickTrackingEnabled = isNewFalseClickTrackingEnabled
        }

        fun setVarioqubEnabled(isVarioqubEnabled: Boolean) = apply {
            this.isVarioqubEnabled = isVarioqubEnabled
        }

        /**
         * Like the other nullable setters, it assigns unconditionally. Passing null clears an
         * earlier value back to the default rather than keeping it.
         */
        fun setAdBlockerStatusValidityDuration(
            adBlockerStatusValidityDuration: Long?
        ) = apply {
            this.adBlockerStatusValidityDuration = adBlockerStatusValidityDuration
        }

        /**
         * Takes Int?, so callers can pass null to mean not set, which differs from 0 under equals.
         */
        fun setAdRequestMaxRetries(adRequestMaxRetries: Int?) = apply {
            this.adRequestMaxRetries = adRequestMaxRetries
        }

        /**
         * Same null semantics as setAdRequestMaxRetries. The two retry limits are stored
         * separately and never compared with each other.
         */
        fun setPingRequestMaxRetries(pingRequestMaxRetries: Int?) = apply {
            this.pingRequestMaxRetries = pingRequestMaxRetries
        }

        /**
         * Accepts true, false or null, and all three survive into the built configuration as
         * distinct values.
         */
        fun setUserConsent(isUserConsent: Boolean?) = apply {
            this.isUserConsent = isUserConsent
        }

        /**
         * Three-state like setUserConsent; passing null resets it to the default.
         */
        fun setAgeRestrictedUser(isAgeRestrictedUser: Boolean?) = apply {
            this.isAgeRestrictedUser = isAgeRestrictedUser
        }

        /**
         * Nullable unlike most flags, so a configuration can carry no value for it at all,
         * distinct from false.
         */
        fun setVisibilityErrorIndicatorEnabled(
            isVisibilityErrorIndicatorEnabled: Boolean?
        ) = apply {
            this.isVisibilityErrorIndicatorEnabled = isVisibilityErrorIndicatorEnabled
        }

        fun setBannerSizeCalculationType(bannerSizeCalculationType: String?) = apply {
            this.bannerSizeCalculationType = bannerSizeCalculationType
        }

        /**
         * The URL text is stored as given. The builder neither validates nor fetches it.
         */
        fun setMraidControllerUrl(mraidControllerUrl: String?) = apply {
            this.mraidControllerUrl = mraidControllerUrl
        }

        /**
         * Stored verbatim, like setMraidControllerUrl, and compared in equals by string content.
         */
        fun setOmSdkControllerUrl(omSdkControllerUrl: String?) = apply {
            this.omSdkControllerUrl = omSdkControllerUrl
        }

        /**
         * Holds whatever version text is supplied. Nothing here compares it with startupVersion or
         * checks its format.
         */
        fun setSdkVersion(sdkVersion: String?) = apply {
            this.sdkVersion = sdkVersion
        }

        fun setClickHandlerType(clickHandlerType: String?) = apply {
            this.clickHandlerType = clickHandlerType
        }

        fun setInstreamDesign(instreamDesign: String?) = apply {
            this.instreamDesign = instreamDesign
        }

        /**
         * Stored verbatim. equals compares hosts by string content, so differing case or a
         * trailing slash makes two configurations unequal.
         */
        fun setAdHost(adHost: String?) = apply {
            this.adHost = adHost
        }

        fun setDivkitFont(divkitFont: String?) = apply {
            this.divkitFont = divkitFont
        }

        fun setMediationSensitiveModeDisabled(
            isMediationSensitiveModeDisabled: Boolean?
        ) = apply {
            this.isMediationSensitiveModeDisabled = isMediationSensitiveModeDisabled
        }

        /**
         * Keeps the reference passed in; a later call replaces it, and null removes it.
         */
        fun setBiddingSettings(biddingSettings: BiddingSettings?) = apply {
            this.biddingSettings = biddingSettings
        }

        /**
         * Keeps the reference passed in. The built configuration receives that same object, not a
         * copy made here.
         */
        fun setEncryptionParameters(encryptionParameters: EncryptionParameters?) = apply {
            this.encryptionParameters = encryptionParameters
        }

        /**
         * A second version string independent of sdkVersion; both are kept and compared
         * separately.
         */
        fun setStartupVersion(startupVersion: String?) = apply {
            this.startupVersion = startupVersion
        }

        fun setAabHttpCheckDisabled(aabHttpCheckDisabled: Boolean) = apply {
            this.aabHttpCheckDisabled = aabHttpCheckDisabled
        }

        /**
         * Null and 0 are different here under equals, although hashCode gives them the same
         * contribution.
         */
        fun setAabHttpCheckFailedRequestsCount(
            aabHttpCheckFailedRequestsCount: Int?
        ) = apply {
            this.aabHttpCheckFailedRequestsCount = aabHttpCheckFailedRequestsCount
        }

        fun setCrashTrackerEnabled(crashTrackerEnabled: Boolean) = apply {
            this.crashTrackerEnabled = crashTrackerEnabled
        }

        fun setErrorTrackerEnabled(errorTrackerEnabled: Boolean) = apply {
            this.errorTrackerEnabled = errorTrackerEnabled
        }

        fun setAnrTrackerEnabled(anrTrackerEnabled: Boolean) = apply {
            this.anrTrackerEnabled = anrTrackerEnabled
        }

        /**
         * Nullable Long stored as given. No relation to anrTrackerThreshold or anrTrackerEnabled
         * is enforced.
         */
        fun setAnrTrackerInterval(anrTrackerInterval: Long?) = apply {
            this.anrTrackerInterval = anrTrackerInterval
        }

        /**
         * Stored independently of the interval; the builder accepts a threshold even when
         * anrTrackerEnabled is false.
         */
        fun setAnrTrackerThreshold(anrTrackerThreshold: Long?) = apply {
            this.anrTrackerThreshold = anrTrackerThreshold
        }

        fun setCrashIgnoreEnabled(crashIgnoreEnabled: Boolean) = apply {
            this.crashIgnoreEnabled = crashIgnoreEnabled
        }

        fun setTimeStampingTrackingUrlsEnabled(
            timeStampingTrackingUrlsEnabled: Boolean
        ) = apply {
            this.timeStampingTrackingUrlsEnabled = timeStampingTrackingUrlsEnabled
        }

        /**
         * Since this field defaults to true, only a call with false changes what build() produces.
         */
        fun setAppAdAnalyticsReportingEnabled(
            appAdAnalyticsReportingEnabled: Boolean
        ) = apply {
            this.appAdAnalyticsReportingEnabled = appAdAnalyticsReportingEnabled
        }

        /**
         * The value ends in the private browserType property of the configuration, which is
         * exposed read-only through getBrowserType().
         */
        fun setBrowserType(browserType: String?) = apply {
            this.browserType = browserType
        }

        /**
         * Build a [SdkConfiguration] object.
         */
        fun build(): SdkConfiguration =
            SdkConfiguration(
                isAntiAdBlockerDisabled = isAntiAdBlockerDisabled,
                adIdsStorageSize = adIdsStorageSize,
                nativeWebViewPoolSize = nativeWebViewPoolSize,
                maxDiskCacheSizeBytesForVideo = maxDiskCacheSizeBytesForVideo,
                maxDiskCacheSizeBytesForRequestQueue = maxDiskCacheSizeBytesForRequestQueue,
                expiredDate = expiredDate,
                customClickHandlingEnabled = customClickHandlingEnabled,
                isFusedLocationProviderDisabled = isFusedLocationProviderDisabled,
                isLockScreenEnabled = isLockScreenEnabled,
                isAutograbEnabled = isAutograbEnabled,
                isSensitiveModeDisabled = isSensitiveModeDisabled,
                isHardSensitiveModeEnabled = isHardSensitiveModeEnabled,
                isLegacyVastTrackingEnabled = isLegacyVastTrackingEnabled,
                isLegacyVisibilityLogicEnabled = isLegacyVisibilityLogicEnabled,
                isOverlappingViewTrackingEnabled = isOverlappingViewTrackingEnabled,
                isOverlappingWindowTrackingEnabled = isOverlappingWindowTrackingEnabled,
                isImpressionValidationOnClickEnabled = isImpressionValidationOnClickEnabled,
                isLegacySliderImpressionEnabled = isLegacySliderImpressionEnabled,
                shouldShowVersionValidationErrorIndicator =
                    shouldShowVersionValidationErrorIndicator,
                shouldShowVersionValidationErrorLog = shouldShowVersionValidationErrorLog,
                isFullScreenBackButtonEnabled = isFullScreenBackButtonEnabled,
                isCloseFullscreenWithAdtuneDisabled = isCloseFullscreenWithAdtuneDisabled,
                isEcpmImpressionCallbackDisabled = isEcpmImpressionCallbackDisabled,
                isLegacyRenderTrackingEnabled = isLegacyRenderTrackingEnabled,
                isMultibannerArrowControlsDisabled = isMultibannerArrowControlsDisabled,
                isDivkitDisabled = isDivkitDisabled,
                isLibSSLEnabled = isLibSSLEnabled,
                isOmSdkDisabled = isOmSdkDisabled,
                isUseOkHttpNetworkStack = isUseOkHttpNetworkStack,
                isLocationConsent = isLocationConsent,
                isAutomaticSdkInitializationDelayEnabled =
                    isAutomaticSdkInitializationDelayEnabled,
                isEncryptedRequestsEnabled = isEncryptedRequestsEnabled,
                isRenderAssetValidationEnabled = isRenderAssetValidationEnabled,
                isUseDivkitCloseActionInsteadSystemClick =
                    isUseDivkitCloseActionInsteadSystemClick,
                isNativeBannerEnabled = isNativeBannerEnabled,
                isInterstitialPreloadingEnabled = isInterstitialPreloadingEnabled,
                isAppOpenAdPreloadingEnabled = isAppOpenAdPreloadingEnabled,
                isNewFalseClickTrackingEnabled = isNewFalseClickTrackingEnabled,
                isRewardedPreloadingEnabled = isRewardedPreloadingEnabled,
                isVarioqubEnabled = isVarioqubEnabled,
                adRequestMaxRetries = adRequestMaxRetries,
                adBlockerStatusValidityDuration = adBlockerStatusValidityDuration,
                pingRequestMaxRetries = pingRequestMaxRetries,
                isUserConsent = isUserConsent,
                isAgeRestrictedUser = isAgeRestrictedUser,
                isVisibilityErrorIndicatorEnabled = isVisibilityErrorIndicatorEnabled,
                bannerSizeCalculationType = bannerSizeCalculationType,
                mraidControllerUrl = mraidControllerUrl,
                omSdkControllerUrl = omSdkControllerUrl,
                clickHandlerType = clickHandlerType,
                instreamDesign = instreamDesign,
                adHost = adHost,
                divkitFont = divkitFont,
                isMediationSensitiveModeDisabled = isMediationSensitiveModeDisabled,
                sdkVersion = sdkVersion,
                encryptionParameters = encryptionParameters,
                biddingSettings = biddingSettings,
                startupVersion = startupVersion,
                aabHttpCheckDisabled = aabHttpCheckDisabled,
                aabHttpCheckFailedRequestsCount = aabHttpCheckFailedRequestsCount,
                crashTrackerEnabled = crashTrackerEnabled,
                errorTrackerEnabled = errorTrackerEnabled,
                anrTrackerEnabled = anrTrackerEnabled,
                anrTrackerInterval = anrTrackerInterval,
                anrTrackerThreshold = anrTrackerThreshold,
                crashIgnoreEnabled = crashIgnoreEnabled,
                timeStampingTrackingUrlsEnabled = timeStampingTrackingUrlsEnabled,
                appAdAnalyticsReportingEnabled = appAdAnalyticsReportingEnabled,
                browserType = browserType,
            )
    }

    // Two configurations are equal when all their properties match. The comparison goes from the
    // first declared property to browserType.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same instance is equal to itself without walking every field.
        if (this === other) {
            return true
        }
        // Rejects null and every other type. The is-check also smart-casts other, so the chain
        // below can read its properties directly. The class is not open, so no subclass can reach
        // this point.
        if (other !is SdkConfiguration) {
            return false
        }

        // The && chain stops at the first mismatch. On nullable boxed values, == calls equals
        // after a null check. Two separately boxed 5000L values therefore compare equal, and null
        // equals only null. The nested settings objects and the strings are compared with their
        // own equals.
        return isAntiAdBlockerDisabled == other.isAntiAdBlockerDisabled &&
            adIdsStorageSize == other.adIdsStorageSize &&
            nativeWebViewPoolSize == other.nativeWebViewPoolSize &&
            maxDiskCacheSizeBytesForVideo == other.maxDiskCacheSizeBytesForVideo &&
            maxDiskCacheSizeBytesForRequestQueue == other.maxDiskCacheSizeBytesForRequestQueue &&
            expiredDate == other.expiredDate &&
            customClickHandlingEnabled == other.customClickHandlingEnabled &&
            isFusedLocationProviderDisabled == other.isFusedLocationProviderDisabled &&
            isLockScreenEnabled == other.isLockScreenEnabled &&
            isAutograbEnabled == other.isAutograbEnabled &&
            isSensitiveModeDisabled == other.isSensitiveModeDisabled &&
            isHardSensitiveModeEnabled == other.isHardSensitiveModeEnabled &&
            isLegacyVisibilityLogicEnabled == other.isLegacyVisibilityLogicEnabled &&
            isLegacyVastTrackingEnabled == other.isLegacyVastTrackingEnabled &&
            isOverlappingViewTrackingEnabled == other.isOverlappingViewTrackingEnabled &&
            isOverlappingWindowTrackingEnabled == other.isOverlappingWindowTrackingEnabled &&
            isImpressionValidationOnClickEnabled == other.isImpressionValidationOnClickEnabled &&
            isLegacySliderImpressionEnabled == other.isLegacySliderImpressionEnabled &&
            shouldShowVersionValidationErrorIndicator ==
                other.shouldShowVersionValidationErrorIndicator &&
            shouldShowVersionValidationErrorLog == other.shouldShowVersionValidationErrorLog &&
            isFullScreenBackButtonEnabled == other.isFullScreenBackButtonEnabled &&
            isCloseFullscreenWithAdtuneDisabled == other.isCloseFullscreenWithAdtuneDisabled &&
            isEcpmImpressionCallbackDisabled == other.isEcpmImpressionCallbackDisabled &&
            isLegacyRenderTrackingEnabled == other.isLegacyRenderTrackingEnabled &&
            isDivkitDisabled == other.isDivkitDisabled &&
            isOmSdkDisabled == other.isOmSdkDisabled &&
            isMultibannerArrowControlsDisabled == other.isMultibannerArrowControlsDisabled &&
            isUseOkHttpNetworkStack == other.isUseOkHttpNetworkStack &&
            isLocationConsent == other.isLocationConsent &&
            isLibSSLEnabled == other.isLibSSLEnabled &&
            isEncryptedRequestsEnabled == other.isEncryptedRequestsEnabled &&
            isRenderAssetValidationEnabled == other.isRenderAssetValidationEnabled &&
            isAutomaticSdkInitializationDelayEnabled ==
                other.isAutomaticSdkInitializationDelayEnabled &&
            isNativeBannerEnabled == other.isNativeBannerEnabled &&
            isUseDivkitCloseActionInsteadSystemClick ==
                other.isUseDivkitCloseActionInsteadSystemClick &&
            isAppOpenAdPreloadingEnabled == other.isAppOpenAdPreloadingEnabled &&
            isInterstitialPreloadingEnabled == other.isInterstitialPreloadingEnabled &&
            isRewardedPreloadingEnabled == other.isRewardedPreloadingEnabled &&
            isNewFalseClickTrackingEnabled == other.isNewFalseClickTrackingEnabled &&
            isVarioqubEnabled == other.isVarioqubEnabled &&
            adBlockerStatusValidityDuration == other.adBlockerStatusValidityDuration &&
            adRequestMaxRetries == other.adRequestMaxRetries &&
            pingRequestMaxRetries == other.pingRequestMaxRetries &&
            isUserConsent == other.isUserConsent &&
            isAgeRestrictedUser == other.isAgeRestrictedUser &&
            isVisibilityErrorIndicatorEnabled == other.isVisibilityErrorIndicatorEnabled &&
            bannerSizeCalculationType == other.bannerSizeCalculationType &&
            mraidControllerUrl == other.mraidControllerUrl &&
            omSdkControllerUrl == other.omSdkControllerUrl &&
            sdkVersion == other.sdkVersion &&
            clickHandlerType == other.clickHandlerType &&
            instreamDesign == other.instreamDesign &&
            adHost == other.adHost &&
            divkitFont == other.divkitFont &&
            isMediationSensitiveModeDisabled == other.isMediationSensitiveModeDisabled &&
            encryptionParameters == other.encryptionParameters &&
            biddingSettings == other.biddingSettings &&
            startupVersion == other.startupVersion &&
            aabHttpCheckDisabled == other.aabHttpCheckDisabled &&
            aabHttpCheckFailedRequestsCount == other.aabHttpCheckFailedRequestsCount &&
            crashTrackerEnabled == other.crashTrackerEnabled &&
            errorTrackerEnabled == other.errorTrackerEnabled &&
            anrTrackerEnabled == other.anrTrackerEnabled &&
            anrTrackerInterval == other.anrTrackerInterval &&
            anrTrackerThreshold == other.anrTrackerThreshold &&
            crashIgnoreEnabled == other.crashIgnoreEnabled &&
            timeStampingTrackingUrlsEnabled == other.timeStampingTrackingUrlsEnabled &&
            appAdAnalyticsReportingEnabled == other.appAdAnalyticsReportingEnabled &&
            browserType == other.browserType
    }

    // Folds the fields into one Int with the usual result = 31 * result + hash scheme, in the same
    // field order as equals. Objects equal under equals get equal hashes because every hashed
    // field is also compared there. Overflow wraps silently, so the result can be negative.
    override fun hashCode(): Int {
        // The seed is the platform Boolean hash: 1231 for true, 1237 for false. With
        // isAntiAdBlockerDisabled false, result starts at 1237.
        var result = isAntiAdBlockerDisabled.hashCode()
        // Ints are added directly. With adIdsStorageSize 4, result becomes 31 * 1237 + 4 = 38351.
        result = 31 * result + adIdsStorageSize
        // Continuing the example with a pool size of 2: 31 * 38351 + 2 = 1188883.
        result = 31 * result + nativeWebViewPoolSize
        // Long fields go through Long.hashCode, which xors the high and low 32 bits. For example,
        // 0L contributes 0.
        result = 31 * result + maxDiskCacheSizeBytesForVideo.hashCode()
        result = 31 * result + maxDiskCacheSizeBytesForRequestQueue.hashCode()
        result = 31 * result + expiredDate.hashCode()
        result = 31 * result + customClickHandlingEnabled.hashCode()
        result = 31 * result + isFusedLocationProviderDisabled.hashCode()
        result = 31 * result + isLockScreenEnabled.hashCode()
        result = 31 * result + isAutograbEnabled.hashCode()
        result = 31 * result + isSensitiveModeDisabled.hashCode()
        result = 31 * result + isHardSensitiveModeEnabled.hashCode()
        result = 31 * result + isLegacyVisibilityLogicEnabled.hashCode()
        result = 31 * result + isLegacyVastTrackingEnabled.hashCode()
        result = 31 * result + isOverlappingViewTrackingEnabled.hashCode()
        result = 31 * result + isOverlappingWindowTrackingEnabled.hashCode()

        // The remaining plain Boolean flags each add 1231 or 1237 after multiplying by 31, so
        // changing one flag changes the hash.
        result = 31 * result + isImpressionValidationOnClickEnabled.hashCode()
        result = 31 * result + isLegacySliderImpressionEnabled.hashCode()
        result = 31 * result + shouldShowVersionValidationErrorIndicator.hashCode()
        result = 31 * result + shouldShowVersionValidationErrorLog.hashCode()
        result = 31 * result + isFullScreenBackButtonEnabled.hashCode()
        result = 31 * result + isCloseFullscreenWithAdtuneDisabled.hashCode()
        result = 31 * result + isEcpmImpressionCallbackDisabled.hashCode()
        result = 31 * result + isLegacyRenderTrackingEnabled.hashCode()
        result = 31 * result + isDivkitDisabled.hashCode()
        result = 31 * result + isOmSdkDisabled.hashCode()
        result = 31 * result + isMultibannerArrowControlsDisabled.hashCode()
        result = 31 * result + isUseOkHttpNetworkStack.hashCode()
        result = 31 * result + isLocationConsent.hashCode()

        result = 31 * result + isLibSSLEnabled.hashCode()
        result = 31 * result + isEncryptedRequestsEnabled.hashCode()

        result = 31 * result + isRenderAssetValidationEnabled.hashCode()
        result = 31 * result + isAutomaticSdkInitializationDelayEnabled.hashCode()

        result = 31 * result + isNativeBannerEnabled.hashCode()
        result = 31 * result + isUseDivkitCloseActionInsteadSystemClick.hashCode()
        result = 31 * result + isAppOpenAdPreloadingEnabled.hashCode()
        result = 31 * result + isInterstitialPreloadingEnabled.hashCode()
        result = 31 * result + isRewardedPreloadingEnabled.hashCode()
        result = 31 * result + isNewFalseClickTrackingEnabled.hashCode()
        result = 31 * result + isVarioqubEnabled.hashCode()
        // Nullable fields add their hash when present and 0 when null. The ?. call skips hashCode
        // on null, so an unset field cannot throw here.
        result = 31 * result + (adBlockerStatusValidityDuration?.hashCode() ?: 0)
        result = 31 * result + (adRequestMaxRetries?.hashCode() ?: 0)
        result = 31 * result + (pingRequestMaxRetries?.hashCode() ?: 0)
        // A nullable Boolean adds 0 for null, 1231 for true and 1237 for false, matching the three
        // values equals tells apart.
        result = 31 * result + (isUserConsent?.hashCode() ?: 0)
        result = 31 * result + (isAgeRestrictedUser?.hashCode() ?: 0)
        result = 31 * result + (isVisibilityErrorIndicatorEnabled?.hashCode() ?: 0)
        result = 31 * result + (bannerSizeCalculationType?.hashCode() ?: 0)
        result = 31 * result + (mraidControllerUrl?.hashCode() ?: 0)
        result = 31 * result + (omSdkControllerUrl?.hashCode() ?: 0)
        result = 31 * result + (sdkVersion?.hashCode() ?: 0)
        result = 31 * result + (clickHandlerType?.hashCode() ?: 0)
        result = 31 * result + (instreamDesign?.hashCode() ?: 0)
        result = 31 * result + (adHost?.hashCode() ?: 0)
        result = 31 * result + (divkitFont?.hashCode() ?: 0)
        result = 31 * result + (isMediationSensitiveModeDisabled?.hashCode() ?: 0)
        // These two contributions come from the hashCode of EncryptionParameters and
        // BiddingSettings. The hash stays consistent with equals only as far as those types keep
        // their own equals and hashCode in step.
        result = 31 * result + (encryptionParameters?.hashCode() ?: 0)
        result = 31 * result + (biddingSettings?.hashCode() ?: 0)
        result = 31 * result + (startupVersion?.hashCode() ?: 0)
        // A non-null Boolean among the nullable ones, so it is hashed directly, with no null
        // fallback.
        result = 31 * result + aabHttpCheckDisabled.hashCode()
        // The Int? is added as its own value with null mapped to 0, so null and 0 hash alike here.
        result = 31 * result + (aabHttpCheckFailedRequestsCount ?: 0)
        result = 31 * result + crashTrackerEnabled.hashCode()
        result = 31 * result + errorTrackerEnabled.hashCode()

        result = 31 * result + anrTrackerEnabled.hashCode()
        // Nullable Longs: present values use the high-xor-low Long hash, and null adds 0.
        result = 31 * result + (anrTrackerInterval?.hashCode() ?: 0)
        result = 31 * result + (anrTrackerThreshold?.hashCode() ?: 0)
        result = 31 * result + crashIgnoreEnabled.hashCode()
        result = 31 * result + timeStampingTrackingUrlsEnabled.hashCode()
        result = 31 * result + appAdAnalyticsReportingEnabled.hashCode()
        // The accumulated Int is returned as is, with no further mixing.
        return result
    }

    // Builds one line of name=value pairs separated by commas. String templates print null fields
    // as the text null. The nested settings objects appear through their own toString output.
    override fun toString(): String =
        "SdkConfiguration(" +
            "isAntiAdBlockerDisabled=$isAntiAdBlockerDisabled, " +
            "adIdsStorageSize=$adIdsStorageSize, " +
            "nativeWebViewPoolSize=$nativeWebViewPoolSize, " +
            "maxDiskCacheSizeBytesForVideo=$maxDiskCacheSizeBytesForVideo, " +
            "maxDiskCacheSizeBytesForRequestQueue=$maxDiskCacheSizeBytesForRequestQueue, " +
            "expiredDate=$expiredDate, " +
            "customClickHandlingEnabled=$customClickHandlingEnabled, " +
            "isFusedLocationProviderDisabled=$isFusedLocationProviderDisabled, " +
            "isLockScreenEnabled=$isLockScreenEnabled, " +
            "isAutograbEnabled=$isAutograbEnabled, " +
            "isSensitiveModeDisabled=$isSensitiveModeDisabled, " +
            "isHardSensitiveModeEnabled=$isHardSensitiveModeEnabled, " +
            "isLegacyVisibilityLogicEnabled=$isLegacyVisibilityLogicEnabled, " +
            "isLegacyVastTrackingEnabled=$isLegacyVastTrackingEnabled, " +
            "isOverlappingViewTrackingEnabled=$isOverlappingViewTrackingEnabled, " +
            "isOverlappingWindowTrackingEnabled=$isOverlappingWindowTrackingEnabled, " +
            "isImpressionValidationOnClickEnabled=$isImpressionValidationOnClickEnabled, " +
            "isLegacySliderImpressionEnabled=$isLegacySliderImpressionEnabled, " +
            "shouldShowVersionValidationErrorIndicator=$shouldShowVersionValidationErrorIndicator, " +
            "shouldShowVersionValidationErrorLog=$shouldShowVersionValidationErrorLog, " +
            "isFullScreenBackButtonEnabled=$isFullScreenBackButtonEnabled, " +
            "isCloseFullscreenWithAdtuneDisabled=$isCloseFullscreenWithAdtuneDisabled, " +
            "isEcpmImpressionCallbackDisabled=$isEcpmImpressionCallbackDisabled, " +
            "isLegacyRenderTrackingEnabled=$isLegacyRenderTrackingEnabled, " +
            "isDivkitDisabled=$isDivkitDisabled, " +
            "isOmSdkDisabled=$isOmSdkDisabled, " +
            "isMultibannerArrowControlsDisabled=$isMultibannerArrowControlsDisabled, " +
            "isUseOkHttpNetworkStack=$isUseOkHttpNetworkStack, " +
            "isLocationConsent=$isLocationConsent, " +
            "isLibSSLEnabled=$isLibSSLEnabled, " +
            "isEncryptedRequestsEnabled=$isEncryptedRequestsEnabled, " +
            "isRenderAssetValidationEnabled=$isRenderAssetValidationEnabled, " +
            "isAutomaticSdkInitializationDelayEnabled=$isAutomaticSdkInitializationDelayEnabled, " +
            "isNativeBannerEnabled=$isNativeBannerEnabled, " +
            "isUseDivkitCloseActionInsteadSystemClick=$isUseDivkitCloseActionInsteadSystemClick, " +
            "isAppOpenAdPreloadingEnabled=$isAppOpenAdPreloadingEnabled, " +
            "isInterstitialPreloadingEnabled=$isInterstitialPreloadingEnabled, " +
            "isRewardedPreloadingEnabled=$isRewardedPreloadingEnabled, " +
            "isNewFalseClickTrackingEnabled=$isNewFalseClickTrackingEnabled, " +
            "isVarioqubEnabled=$isVarioqubEnabled, " +
            "adBlockerStatusValidityDuration=$adBlockerStatusValidityDuration, " +
            "adRequestMaxRetries=$adRequestMaxRetries, " +
            "pingRequestMaxRetries=$pingRequestMaxRetries, " +
            "isUserConsent=$isUserConsent, " +
            "isAgeRestrictedUser=$isAgeRestrictedUser, " +
            "isVisibilityErrorIndicatorEnabled=$isVisibilityErrorIndicatorEnabled, " +
            "bannerSizeCalculationType=$bannerSizeCalculationType, " +
            "mraidControllerUrl=$mraidControllerUrl, " +
            "omSdkControllerUrl=$omSdkControllerUrl, " +
            "sdkVersion=$sdkVersion, " +
            "clickHandlerType=$clickHandlerType, " +
            "instreamDesign=$instreamDesign, " +
            "adHost=$adHost, " +
            "divkitFont=$divkitFont, " +
            "isMediationSensitiveModeDisabled=$isMediationSensitiveModeDisabled, " +
            "encryptionParameters=$encryptionParameters, " +
            "biddingSettings=$biddingSettings, " +
            "startupVersion=$startupVersion, " +
            "aabHttpCheckDisabled=$aabHttpCheckDisabled, " +
            "aabHttpCheckFailedRequestsCount=$aabHttpCheckFailedRequestsCount, " +
            "crashTrackerEnabled=$crashTrackerEnabled, " +
            "errorTrackerEnabled=$errorTrackerEnabled, " +
            "anrTrackerEnabled=$anrTrackerEnabled, " +
            "anrTrackerInterval=$anrTrackerInterval, " +
            "anrTrackerThreshold=$anrTrackerThreshold, " +
            "crashIgnoreEnabled=$crashIgnoreEnabled, " +
            "timeStampingTrackingUrlsEnabled=$timeStampingTrackingUrlsEnabled, " +
            "appAdAnalyticsReportingEnabled=$appAdAnalyticsReportingEnabled" +
            ")"
}
