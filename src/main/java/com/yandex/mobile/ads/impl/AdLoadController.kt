/*
 * Loads a native ad for a screen controller and later shows it fullscreen. loadAd stores the
 * response and passes it to NativeAdLoader along with two inner listeners. LoaderListener keeps
 * the loaded NativeAdPrivate and reports success or failure to the ScreenLoadController.
 * AdResponseHandler hands the size provider and the request result to AdRequestHelper. showAd
 * needs both the stored response and a loaded ad, and clears both after launching. cancelAdLoading
 * sets a flag that turns later loads and listener callbacks into no-ops, and nothing in this class
 * resets it.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context

/**
 * A loader of a native ad.
 */
internal class AdLoadController<T : ContentController<T>>(
    private val screenLoadController: ScreenLoadController<T>,
    sdkEnvironmentModule: SdkEnvironmentModule,
    private val infoProvider: TrackingInfoFormatter,
) : ScreenAdLoader<T> {
    
    private val adRequestConfiguration: AdRequestConfiguration
    private val adSizeProvider: AdSizeProvider
    private val adRequestHelper: AdRequestHelper
    private val nativeAdLoader: NativeAdLoader
    private val fullscreenAdLauncher: FullscreenAdLauncher

    private var adResponse: AdResponse<String>? = null
    private var nativeAdPrivate: NativeAdPrivate? = null
    private var isCancelled = false

    constructor(
        screenLoadController: ScreenLoadController<T>,
        sdkEnvironmentModule: SdkEnvironmentModule,
    ) : this(
        screenLoadController,
        sdkEnvironmentModule,
        TrackingInfoFormatter(),
    )

    /**
     * The single configuration from the screen controller is shared by the size provider, the
     * request helper and the native loader, so all three see the same request data.
     */
    init {
        val context = screenLoadController.getContext()
        val adRequestData = screenLoadController.getAdRequestConfiguration()
        adRequestConfiguration = adRequestData
        adSizeProvider = AdSizeProvider(adRequestData)
        val adLoadingPhasesManager = screenLoadController.getAdLoadingPhasesManager()
        adRequestHelper = AdRequestHelper(adRequestData)
        nativeAdLoader = NativeAdLoader(context, sdkEnvironmentModule, adRequestData, adLoadingPhasesManager)
        fullscreenAdLauncher = FullscreenAdLauncher(sdkEnvironmentModule)
    }

    override fun getAdInfo(): String? =
        infoProvider.formatInfo(nativeAdPrivate)

    /**
     * Cancel loading the ad.
     */
    override fun cancelAdLoading(context: Context) {
        // Both listener callbacks check this flag, so results that arrive after cancellation are
        // dropped instead of restoring the cleared state.
        isCancelled = true
        adResponse = null
        nativeAdPrivate = null
        nativeAdLoader.cancelAdLoading()
        Logger.debug()
    }

    override fun loadAd(context: Context, data: AdResponse<String>) {
        // After cancellation the call is ignored and the stored response stays null.
        if (!isCancelled) {
            adResponse = data
            val loaderListener = LoaderListener()
            val responseHandler = AdResponseHandler(context, data)
            nativeAdLoader.loadAd(data, loaderListener, responseHandler)
        }
    }

    override fun showAd(contentController: T, activity: Activity) {
        // The fields are copied to locals so the null checks below smart-cast the values actually
        // used.
        val adResponse = adResponse
        val nativeAdPrivate = nativeAdPrivate
        if (adResponse != null && nativeAdPrivate != null) {
            val builder = AdShowRequest.Builder(
                adResponse,
                adRequestConfiguration,
                contentController.getResultReceiver(),
            )
                .setAdHeight(adRequestConfiguration.adHeight)
                .setNativeAdPrivate(nativeAdPrivate)
            fullscreenAdLauncher.showAd(activity, AdShowRequest(builder))
            // Clearing both fields after launching means each loaded ad is shown at most once.
            this.adResponse = null
            this.nativeAdPrivate = null
        }
    }

    inner class LoaderListener : NativeAdLoader.NativeAdLoadListener {
        override fun onAdFailedToLoad(adRequestError: AdFetchRequestError) {
            if (!isCancelled) {
                nativeAdPrivate = null
                screenLoadController.onAdFailedToLoad(adRequestError)
            }
        }

        override fun onNativeAdLoaded(nativeAdPrivate: NativeAdPrivate) {
            if (!isCancelled) {
                // The qualified this is needed because the parameter shadows the outer property.
                this@AdLoadController.nativeAdPrivate = nativeAdPrivate
                screenLoadController.onAdLoaded()
            }
        }
    }

    /**
     * Listener handles the result of fetch call to get ad response.
     */
    inner class AdResponseHandler(
        context: Context,
        private val adResponse: AdResponse<String>,
    ) : AdResponseListener {

        private val appContext = context.applicationContext

        override fun onAdFailedToLoad(adRequestError: AdFetchRequestError) {
            // On failure the size provider is still registered, but the request result is set to
            // null.
            adRequestHelper.setAdSizeProvider(appContext, adResponse, adSizeProvider)
            adRequestHelper.setNativeAdRequestResult(appContext, adResponse, null)
        }

        override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
            // The result records the phases that the phases manager reports as completed at the
            // moment the response arrives.
            val result = NativeAdRequestResult(adResponse, nativeAdResponse, screenLoadController.getAdLoadingPhasesManager().getCompletedPhases())
            adRequestHelper.setAdSizeProvider(appContext, adResponse, adSizeProvider)
            adRequestHelper.setNativeAdRequestResult(appContext, adResponse, result)
        }
    }
}
