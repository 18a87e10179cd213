package com.yandex.mobile.ads.impl

import android.content.Context

/** Hears an HTML ad's web view while its page loads (AdLoadingController). */
internal interface AdLoadingListener {
    fun onAdFetchRequestError(adFetchRequestError: AdFetchRequestError)

    fun onStateChanged(isAdVisible: Boolean)

    fun onTrackingParameters(webView: AdWebView, trackingParameters: Map<String, Any>)

    fun onUrl(url: String)
}

/** Told once an HTML ad's page has loaded, or why it could not. */
interface LoadListener {
    fun onError(adFetchRequestError: AdFetchRequestError)

    fun onLoaded()
}

/** Takes the tracking parameters that an ad's page reports. */
interface TrackingParametersListener {
    fun updateParameters(trackingParameters: Map<String, Any>)
}

/** The tracking parameters' listener that the ad's loader is given (AdLoadingController stores it as the wider type). */
interface TrackingParametersCallback : TrackingParametersListener

/**
 * Renders an HTML ad's response in the SDK's web view; it holds the receiver that the ad's events
 * (clicks, leaving the app) are sent to.
 */
internal class WebViewRenderer(
    context: Context,
    adResponse: AdResponse<String>,
    val adResultReceiver: AdResultReceiver,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    adConfiguration: AdRequestConfiguration,
)

/** Opens a URL that an HTML ad's page asks for, as a click of the ad, through [AdClickHandler]. */
internal class UrlHandler(context: Context, private val adConfiguration: AdRequestConfiguration) {
    private val context = context.applicationContext
    private val adClickHandler = AdClickHandler(adConfiguration.sdkEnvironmentModule)

    fun handleUrl(url: String, adResponse: AdResponse<String>, webViewRenderer: WebViewRenderer) {
        val reporter = AdResponseReporter(context, adResponse, adConfiguration, null)
        adClickHandler.openUrl(context, adConfiguration, adResponse, reporter, url, webViewRenderer.adResultReceiver)
    }
}
