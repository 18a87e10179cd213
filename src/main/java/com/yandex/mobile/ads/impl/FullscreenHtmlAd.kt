package com.yandex.mobile.ads.impl

import android.content.Context

/** Creates an HTML ad from its response and tells the listener once it is ready or has failed (FullscreenHtmlAdLoader). */
interface HtmlAdCreator<T> {
    fun loadAd(adResponse: AdResponse<String>, sizeInfo: AdSizeInfo, htmlResponse: String, creationListener: AdCreationListener<T>)

    fun destroy()
}

/** Told once an ad has been created, or why it could not be. */
interface AdCreationListener<T> {
    fun onCreated(ad: T)

    fun onCreationFailed(adFetchRequestError: AdFetchRequestError)
}

/** Told once an HTML ad's page has been fetched into its web view, or why it could not be. */
interface HtmlAdFetchListener {
    fun onAdFetchFailed(adFetchRequestError: AdFetchRequestError)

    fun onAdFetched()
}

/** The data of an HTML ad's reports: its request, its response and the receiver of its clicks. */
internal class HtmlAdReportDataProvider(
    context: Context,
    adConfiguration: AdConfiguration,
    adResponse: AdResponse<String>,
    adClickReceiver: AdClickReceiver,
)

/** Handles the navigation that an HTML ad's page asks for. */
internal class HtmlNavigationHandler

/** Tracks an HTML ad's impression. */
internal class ImpressionHandler

/**
 * A full-screen HTML ad: its page is loaded into the SDK's web view, and [AdLoadingController] hears the page
 * load; the ad tells its [HtmlAdFetchListener] once the page has loaded or has failed to.
 */
class FullscreenHtmlAd internal constructor(
    private val context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule,
    private val adConfiguration: AdConfiguration,
    adResponse: AdResponse<String>,
    private val htmlResponse: String,
    adClickReceiver: AdClickReceiver,
    private val adLoadingController: AdLoadingController,
    reportDataProvider: HtmlAdReportDataProvider,
    navigationHandler: HtmlNavigationHandler,
    impressionHandler: ImpressionHandler,
    adLauncher: FullscreenAdLauncher,
) : LoadListener {

    private var loadListener: HtmlAdFetchListener? = null
    private var webView: AdWebView? = null

    fun setLoadListener(loadListener: HtmlAdFetchListener?) {
        this.loadListener = loadListener
    }

    fun loadContent() {
        adLoadingController.setLoadListener(this)
        val webView = SafeMraidWebViewFactory().createMraidWebView(context)
            ?: return adLoadingController.onAdFetchRequestError(loadError("Web view is not available"))
        this.webView = webView
        webView.setPreloadListener(object : MraidWebView.PreloadListener {
            override fun onPreloaded() = adLoadingController.onTrackingParameters(webView, emptyMap())

            override fun onPreloadFailed() = adLoadingController.onAdFetchRequestError(loadError("Ad page failed to load"))
        })
        webView.loadDataWithBaseURL(null, htmlResponse, "text/html", "utf-8", null)
    }

    fun destroy() {
        webView?.setPreloadListener(null)
        webView?.destroy()
        webView = null
    }

    override fun onLoaded() {
        loadListener?.onAdFetched()
    }

    override fun onError(adFetchRequestError: AdFetchRequestError) {
        loadListener?.onAdFetchFailed(adFetchRequestError)
    }

    private fun loadError(reason: String) = AdFetchRequestError(INTERNAL_ERROR, reason, reason, adConfiguration.adUnitId)

    private companion object {
        const val INTERNAL_ERROR = 1
    }
}
