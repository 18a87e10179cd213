/*
 * Loads a native ad in two stages: the response converter turns the raw string response into a
 * NativeAdResponse, then the creation manager builds the ad from it. Each loadAd call puts a new
 * NativeAdResponseListener between the stages; it passes each result to both caller listeners and
 * starts creation on success. Constructing the loader registers AdType.AD on the request
 * configuration.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.Executor

internal class NativeAdLoader internal constructor(
    context: Context,
    private val sdkEnvironmentModule: SdkEnvironmentModule,
    adConfiguration: AdRequestConfiguration,
    adLoadingPhasesManager: AdLoadingPhasesManager,
    executor: Executor,
    appContext: Context,
    private val nativeResponseConverter: NativeResponseConverter,
    private val nativeAdCreationManager: NativeAdCreationManager
) {

    /**
     * Default wiring: the converter takes the native ad type from the environment module, and the
     * creation manager gets the application context and an executor from Environment.
     */
    constructor(
        context: Context,
        sdkEnvironmentModule: SdkEnvironmentModule,
        adConfiguration: AdRequestConfiguration,
        adLoadingPhasesManager: AdLoadingPhasesManager
    ) : this(
        context = context,
        sdkEnvironmentModule = sdkEnvironmentModule,
        adConfiguration = adConfiguration,
        adLoadingPhasesManager = adLoadingPhasesManager,
        executor = Environment.getInstance().executor(),
        appContext = context.applicationContext,
        nativeResponseConverter = NativeResponseConverter(
            context = context,
            nativeAdType = sdkEnvironmentModule.getNativeAdType()
        ),
        nativeAdCreationManager = NativeAdCreationManager(
            applicationContext = context.applicationContext,
            sdkEnvironmentModule = sdkEnvironmentModule,
            adConfiguration = adConfiguration,
            adLoadingPhasesManager = adLoadingPhasesManager,
            executor = Environment.getInstance().executor()
        )
    )

    init {
        adConfiguration.registerAdType(AdType.AD)
    }

    fun loadAd(
        adResponse: AdResponse<String>,
        responseCreationListener: NativeAdLoadListener,
        converterListener: AdResponseListener
    ) {
        // A fresh factories-provider creator for each call; the provider itself is made only after
        // conversion succeeds.
        val sdkNativeAdFactoriesProvider = SdkNativeAdFactoriesProviderCreator(sdkEnvironmentModule)
        val listener = NativeAdResponseListener(
            adResponse = adResponse,
            responseCreationListener = responseCreationListener,
            responseConverterListener = converterListener,
            sdkNativeAdFactoriesProviderCreator = sdkNativeAdFactoriesProvider
        )
        nativeResponseConverter.convert(adResponse, listener)
    }

    /**
     * Cancels only through the creation manager; the converter is not told.
     */
    fun cancelAdLoading() {
        nativeAdCreationManager.cancel()
    }

    inner class NativeAdResponseListener(
        private val adResponse: AdResponse<String>,
        private val responseCreationListener: NativeAdLoadListener,
        private val responseConverterListener: AdResponseListener,
        private val sdkNativeAdFactoriesProviderCreator: SdkNativeAdFactoriesProviderCreator
    ) : AdResponseListener {

        /**
         * Errors go to the converter listener first, then to the load listener, and creation is
         * never started.
         */
        override fun onAdRequestError(adRequestError: AdFetchRequestError) {
            responseConverterListener.onAdRequestError(adRequestError)
            responseCreationListener.onAdRequestError(adRequestError)
        }

        override fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse) {
            // The load listener is not called here; it is wrapped in an adapter and handed to the
            // creation manager together with the response and a new factories provider.
            responseConverterListener.onNativeAdLoaded(nativeAdResponse)
            val sdkNativeAdFactoriesProvider =
                sdkNativeAdFactoriesProviderCreator.createFactoriesProvider(adResponse)
            val listenerWrapper = NativeAdLoadListenerAdapter(responseCreationListener)
            nativeAdCreationManager.createNativeAd(
                adResponse = adResponse,
                nativeAdResponse = nativeAdResponse,
                sdkNativeAdFactoriesProvider = sdkNativeAdFactoriesProvider,
                listener = listenerWrapper
            )
        }
    }

    /**
     * Every default calls another member in a ring. onNativeAdLoaded and onNativeAdCreated call
     * each other, while onAdRequestError, onNativeAdCreateFailed and onAdFailedToLoad form a cycle
     * of three. An implementation therefore overrides at least one method in each ring, or the
     * call recurses until the stack overflows.
     */
    interface NativeAdLoadListener {
        fun onNativeAdLoaded(nativeAd: NativeAdPrivate): Unit = onNativeAdCreated(nativeAd)

        fun onAdRequestError(error: AdFetchRequestError): Unit = onNativeAdCreateFailed(error)

        /** NativeFeedItemLoader's names for the two: a listener overrides one of each pair. */
        fun onNativeAdCreated(nativeAd: NativeAdPrivate): Unit = onNativeAdLoaded(nativeAd)

        fun onNativeAdCreateFailed(error: AdFetchRequestError): Unit = onAdFailedToLoad(error)

        /** AdLoadController's name for [onAdRequestError]. */
        fun onAdFailedToLoad(error: AdFetchRequestError): Unit = onAdRequestError(error)
    }
}
