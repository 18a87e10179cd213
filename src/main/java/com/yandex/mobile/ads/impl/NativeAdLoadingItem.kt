package com.yandex.mobile.ads.impl

import android.content.Context

/** The error code of a native ad request that has no response to load. */
private const val NO_RESPONSE_ERROR = 2

/** Where a native ad request comes from: NativeAdLoader2 loads the app's own requests (AD). */
enum class SourceType {
    AD,
}

/** One request of NativeAdLoader2: the app's request data, the native response it asks for, its policy and how many ads. */
internal class NativeAdLoadingRequest(
    val adRequestData: AdRequestData,
    val nativeResponseType: AdType2,
    val sourceType: SourceType,
    val requestPolicy: ConfigurationUpdateStrategy,
    val amountOfAds: Int,
)

/** Told when a loading item has finished, so that its loader stops holding it. */
internal interface ItemLifecycleListener {
    fun removeLoadingItem(nativeAdLoadingItem: NativeAdLoadingItem)
}

/**
 * Loads one request of NativeAdLoader2 through the SDK's NativeAdLoader and hands the result to the policy of its
 * kind: a single ad to the ad policy, a slider to the slider policy, several ads to the bulk policy.
 */
internal class NativeAdLoadingItem(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule,
    private val request: NativeAdLoadingRequest,
    private val itemLifecycleListener: ItemLifecycleListener,
) : NativeAdLoader.NativeAdLoadListener {
    private val mainThreadRunner = MainThreadRunner()
    private val adConfiguration = AdConfiguration(
        AdInfo2.NATIVE, sdkEnvironmentModule, CommonAdRequestConfiguration(), AdUnitIdConfigurator(), SizeInfoConfigurator(),
    ).apply { adUnitId = request.adRequestData.adUnitId }
    private val nativeAdLoader = NativeAdLoader(context, sdkEnvironmentModule, adConfiguration, AdLoadingPhasesManager())
    private var adPolicy: AdPolicy? = null
    private var bulkPolicy: BulkPolicy? = null
    private var sliderPolicy: SliderAdLoadListenerContract? = null

    fun setAdPolicy(adPolicy: AdPolicy?) {
        this.adPolicy = adPolicy
    }

    fun setBulkPolicy(bulkPolicy: BulkPolicy?) {
        this.bulkPolicy = bulkPolicy
    }

    fun setSliderPolicy(sliderPolicy: SliderAdLoadListenerContract?) {
        this.sliderPolicy = sliderPolicy
    }

    /**
     * Loads the request's ready response (the SDK's own network request queue is not in this build): a request
     * without one ends with an error.
     */
    fun load() {
        val readyResponse = request.adRequestData.readyResponse
        if (readyResponse.isNullOrEmpty()) {
            val reason = "No ad response to load"
            onAdRequestError(AdFetchRequestError(NO_RESPONSE_ERROR, reason, reason, request.adRequestData.adUnitId))
            return
        }
        val adResponse = AdResponse.Builder<String>().apply { setAdUnitId(request.adRequestData.adUnitId) }
            .setAdObject(readyResponse).build()
        nativeAdLoader.loadAd(adResponse, this, object : AdResponseListener {
            override fun onAdRequestError(adRequestError: AdFetchRequestError) = Unit

            override fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse) = Unit
        })
    }

    /** Stops the load; its policies hear nothing more. */
    fun destroy() {
        nativeAdLoader.cancelAdLoading()
        adPolicy = null
        bulkPolicy = null
        sliderPolicy = null
    }

    override fun onNativeAdLoaded(nativeAd: NativeAdPrivate) = finish {
        when (request.nativeResponseType) {
            AdType2.AD -> adPolicy?.onNativeAdLoaded(nativeAd)
            AdType2.SLIDER -> if (nativeAd is SliderAd) {
                sliderPolicy?.onSliderAdLoaded(nativeAd)
            } else {
                val reason = "The native ad response holds no slider"
                sliderPolicy?.onAdRequestError(AdFetchRequestError(NO_RESPONSE_ERROR, reason, reason, adConfiguration.adUnitId))
            }
            AdType2.BULK -> {
                val nativeAds = (nativeAd as? NativeAd)?.nativeAds?.takeIf { it.isNotEmpty() } ?: listOf(nativeAd)
                bulkPolicy?.onAdsLoaded(nativeAds.take(request.amountOfAds))
            }
        }
    }

    override fun onAdRequestError(error: AdFetchRequestError) = finish {
        when (request.nativeResponseType) {
            AdType2.AD -> adPolicy?.onAdRequestError(error)
            AdType2.SLIDER -> sliderPolicy?.onAdRequestError(error)
            AdType2.BULK -> bulkPolicy?.onAdsFailedToLoad(error)
        }
    }

    /** Tells the policy on the main thread, then lets the loader drop this item. */
    private fun finish(notify: () -> Unit) {
        mainThreadRunner.runOnMainThread {
            notify()
            itemLifecycleListener.removeLoadingItem(this)
        }
    }
}
