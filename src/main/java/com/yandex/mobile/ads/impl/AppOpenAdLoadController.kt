package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/** What AdLoadControllersManager's caller hands it to hear its app open ads' loads. */
internal typealias AppOpenAdLoadListener = AppOpenAdLoadCallback

/** The loads of app open ads, each by its own load controller (AdLoadControllersManager). */
internal interface AdLoadManager {
    fun loadAd(adRequestData: AdRequestData)

    fun setLoadListener(listener: AppOpenAdLoadListener?)

    fun onLoadControllerCompleted(controller: ScreenLoadController<*>)

    fun destroy()
}

/**
 * The load controller of one app open ad (AdLoadControllersManager's `AdLoadController`). [load] sends the ad
 * request ([AdLoaderBase]); the response becomes the ad's full-screen content, which goes, like an error, to
 * an [AppOpenAdLoadingListener]. When that listener has told the app, the manager lets the controller go.
 */
internal class AppOpenAdLoadController(
    private val context: Context,
    private val loadManager: AdLoadManager,
    private val adConfiguration: AdRequestConfiguration,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
    adEventListener: AdEventListener?,
) : BaseAdLoadController, ScreenLoadController<AppOpenAdContent> {

    private val loadingListener = AppOpenAdLoadingListener(
        context, adConfiguration, adLoadingPhasesManager, Handler(Looper.getMainLooper()),
        AdLoadingResultReporter(context, adConfiguration, adLoadingPhasesManager),
        AppOpenAdShowApiControllerFactory(context, adEventListener),
    )
    private var adResponse: AdResponse<String>? = null

    private val adLoader = object : AdLoaderBase<String>(context, adConfiguration, adLoadingPhasesManager, null) {
        override fun onAdLoaded(adResponse: AdResponse<String>) {
            super.onAdLoaded(adResponse)
            this@AppOpenAdLoadController.adResponse = adResponse
            this@AppOpenAdLoadController.onAdLoaded()
        }

        override fun onAdLoadFailed(error: AdFetchRequestError) {
            super.onAdLoadFailed(error)
            this@AppOpenAdLoadController.onAdFailedToLoad(error)
        }
    }

    init {
        loadingListener.setCompletionListener(object : AdLoadingCompletionListener {
            override fun onAdLoadingCompleted() = loadManager.onLoadControllerCompleted(this@AppOpenAdLoadController)
        })
    }

    fun setListener(listener: AppOpenAdLoadCallback?) = loadingListener.setLoadListener(listener)

    fun loadAd(adUnitId: String) = adLoader.setAdUnitId(adUnitId)

    fun load(adRequestData: AdRequestData) {
        loadingListener.reportAdConfiguration(adConfiguration)
        adLoader.requestAd(adRequestData)
    }

    fun destroy() {
        adResponse = null
    }

    override fun getContext(): Context = context

    override fun getAdRequestConfiguration(): AdRequestConfiguration = adConfiguration

    override fun getAdLoadingPhasesManager(): AdLoadingPhasesManager = adLoadingPhasesManager

    override fun onAdLoaded() {
        adResponse?.let { loadingListener.onAdLoaded(FullscreenAdContent(adConfiguration, it)) }
    }

    override fun onAdFailedToLoad(error: AdFetchRequestError) = loadingListener.onAdFailedToLoad(error)

    override fun onAdCreationFailed(error: AdFetchRequestError) = onAdFailedToLoad(error)
}

/** A loaded full-screen ad's content: showing it launches the SDK's ad activity with the ad's show request. */
internal class FullscreenAdContent(
    private val adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<String>,
) : AppOpenAdContent {
    private var showListener: AdEventDispatcher? = null

    override fun setShowListener(showListener: AdEventDispatcher) {
        this.showListener = showListener
    }

    override fun getAdInfo(): AdInfoModel =
        CoreAdInfo(adConfiguration.adUnitId.orEmpty(), adConfiguration.sizeInfo, adResponse.requestId)

    override fun show(activity: Activity) {
        val request = AdShowRequest.Builder(adResponse, adConfiguration, null).setAdHeight(adConfiguration.adHeight)
        FullscreenAdLauncher(adConfiguration.sdkEnvironmentModule).showAd(activity, AdShowRequest(request))
        showListener?.onAdShown()
    }
}
