package com.yandex.mobile.ads.impl

/** The SDK's environment that its loaders are built with. */
interface SdkEnvironmentModule2 {
    fun getReporter(): ErrorReporter

    fun getActivityConfiguration(): ShowActivityProvider

    /** The reporter of the SDK's errors (FullscreenHtmlAdLoader's name for [getReporter]). */
    fun getAnalyticsExtractor(): ErrorReporter = getReporter()

    /** The activity that shows full-screen ads (FullscreenHtmlAdLoader's name for [getActivityConfiguration]). */
    fun getIntentProvider(): ShowActivityProvider = getActivityConfiguration()

    /** The SDK's environment settings (ids and headers of its requests and reports). */
    fun environment(): EnvironmentConfiguration

    /** The settings that a video ad's trackers are made with (VideoAdSessionFactory's name for [environment]). */
    fun getTrackingEnvironment(): EnvironmentConfiguration = environment()

    /** The parts that the SDK's loaders are built from; the module holds them itself. */
    fun getComponent(): SdkEnvironmentModule2 = this

    /** Gives the loader of native ads' verification resources; the SDK here bundles no measurement SDK, so none. */
    fun getEnvironment(): VerificationResourcesLoaderProvider = VerificationResourcesLoaderProvider { null }

    /** The reporter that the native response's parser reports with (NativeAdLoader's name for [getReporter]). */
    fun getNativeAdType(): ErrorReporter = getReporter()
}
