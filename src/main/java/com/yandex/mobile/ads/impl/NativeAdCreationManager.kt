package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.Executor

/** The error code of a native ad that could not be read or built. */
private const val INTERNAL_ERROR = 1

/**
 * Builds the native ad of a converted response for NativeAdLoader: it loads the block's resources first
 * (NativeAdResourcesLoader), then hands the image provider that it gets back to NativeAdCreator.
 */
internal class NativeAdCreationManager(
    private val applicationContext: Context,
    sdkEnvironmentModule: SdkEnvironmentModule,
    private val adConfiguration: AdRequestConfiguration,
    adLoadingPhasesManager: AdLoadingPhasesManager,
    executor: Executor,
) {
    private val nativeAdControllers = NativeAdControllers()
    private val nativeAdResourcesLoader =
        NativeAdResourcesLoader(applicationContext, sdkEnvironmentModule, adLoadingPhasesManager, nativeAdControllers)
    private val nativeAdCreator = NativeAdCreator(sdkEnvironmentModule)
    private val nativeAdBuilder = NativeAdBuilder(sdkEnvironmentModule)

    fun createNativeAd(
        adResponse: AdResponse<String>,
        nativeAdResponse: NativeAdResponse,
        sdkNativeAdFactoriesProvider: NativeAdFactoriesProvider,
        listener: NativeAdCreationListener,
    ) {
        val nativeAdBlock = NativeAdBlock(nativeAdResponse)
        val resourcesListener = object : NativeAdResponseLoader.Listener.ResourcesListener {
            override fun onResourcesLoaded(resources: ImageProvider) {
                nativeAdCreator.createNativeAd(
                    applicationContext, nativeAdBlock, resources, nativeAdBuilder,
                    sdkNativeAdFactoriesProvider, nativeAdControllers, listener,
                )
            }
        }
        nativeAdResourcesLoader.loadResources(
            applicationContext, adConfiguration, nativeAdBlock, resourcesListener, DebugEventsReporterImpl(),
        )
    }

    /** Stops the resources that are still loading; their ad is not built. */
    fun cancel() {
        nativeAdResourcesLoader.release()
    }
}

/** Converts an ad response's string into a native ad response (NativeAdResponseLoader) and tells the listener. */
internal class NativeResponseConverter(context: Context, nativeAdType: ErrorReporter) {
    private val nativeAdResponseLoader = NativeAdResponseLoader(context, nativeAdType)

    fun convert(adResponse: AdResponse<String>, listener: AdResponseListener) {
        val nativeAdResponse = nativeAdResponseLoader.loadNativeAdResponse(adResponse)
        if (nativeAdResponse != null) {
            listener.onNativeAdLoaded(nativeAdResponse)
        } else {
            val reason = "Native ad response can't be read"
            listener.onAdRequestError(AdFetchRequestError(INTERNAL_ERROR, reason, reason, null))
        }
    }
}

/** Gives the factories that the native ads of a response are built with. */
internal class SdkNativeAdFactoriesProviderCreator(private val sdkEnvironmentModule: SdkEnvironmentModule) {
    fun createFactoriesProvider(adResponse: AdResponse<String>): NativeAdFactoriesProvider =
        object : NativeAdFactoriesProvider {}
}

/** Hands a created native ad, or the reason why none was created, to NativeAdLoader's listener. */
internal class NativeAdLoadListenerAdapter(
    private val listener: NativeAdLoader.NativeAdLoadListener,
) : NativeAdCreationListener {
    override fun onNativeAdCreated(nativeAd: NativeAd) {
        listener.onNativeAdLoaded(nativeAd)
    }

    override fun onNativeAdCreated(error: NativeAdError) {
        val reason = "No ads in the native ad response"
        listener.onAdRequestError(AdFetchRequestError(INTERNAL_ERROR, reason, reason, null))
    }
}
