/*
 * Receives loading callbacks from an ad web view and passes them to listeners that are set after
 * construction. Fetch errors go to the load listener. Tracking parameters update the parameters
 * listener and then mark the load as done. URLs go to a URL handler together with the response and
 * a renderer, both built in the constructor. Both listeners are nullable, so any callback that
 * arrives before its setter has run is dropped.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdLoadingController(
    context: Context,
    sdkEnvironmentModule: SdkEnvironmentModule2,
    adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<String>,
    adResultReceiver: AdResultReceiver,
) : AdLoadingListener {

    private val urlHandler = UrlHandler(context, adConfiguration)
    private val webViewRenderer = WebViewRenderer(
        context,
        adResponse,
        adResultReceiver,
        sdkEnvironmentModule,
        adConfiguration
    )

    private var loadListener: LoadListener? = null
    private var parametersListener: TrackingParametersListener? = null

    override fun onAdFetchRequestError(adFetchRequestError: AdFetchRequestError) {
        loadListener?.onError(adFetchRequestError)
    }

    override fun onStateChanged(isAdVisible: Boolean) {
        // No operation.
    }

    /**
     * Parameters are delivered before onLoaded, so the parameters listener is already updated when
     * the load listener reacts.
     */
    override fun onTrackingParameters(webView: AdWebView, trackingParameters: Map<String, Any>) {
        parametersListener?.updateParameters(trackingParameters)
        loadListener?.onLoaded()
    }

    override fun onUrl(url: String) {
        urlHandler.handleUrl(url, adResponse, webViewRenderer)
    }

    fun setLoadListener(loadListener: LoadListener) {
        this.loadListener = loadListener
    }

    fun setParametersListener(parametersListener: TrackingParametersCallback) {
        this.parametersListener = parametersListener
    }
}
