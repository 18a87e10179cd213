/*
 * Builds a fullscreen HTML ad and its collaborators for one response, starts loading its content,
 * and reports the outcome to a creation listener. The loader holds the ad only while it loads. An
 * inner listener drops that reference before it forwards success or failure. destroy tears down an
 * ad that is still loading. After success the ad belongs to the creation listener, and the loader
 * no longer holds it.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class FullscreenHtmlAdLoader(
    private val context: Context,
    private val sdkEnvironmentModule: SdkEnvironmentModule,
    private val adConfiguration: AdConfiguration
) : HtmlAdCreator<FullscreenHtmlAd> {

    private var htmlAd: FullscreenHtmlAd? = null

    /**
     * The ad that is still loading is destroyed first, and then its listener is detached, so no
     * later load result is forwarded.
     */
    override fun destroy() {
        htmlAd?.destroy()
        htmlAd?.setLoadListener(null)
        htmlAd = null
    }

    override fun loadAd(
        adResponse: AdResponse<String>,
        sizeInfo: AdSizeInfo,
        htmlResponse: String,
        creationListener: AdCreationListener<FullscreenHtmlAd>
    ) {
        // This one AdClickReceiver instance is shared by the loading controller, the report data
        // provider and the ad itself.
        val adClickHandler = AdClickReceiver()
        val adLoadingController = AdLoadingController(
            context.applicationContext,
            sdkEnvironmentModule,
            adConfiguration,
            adResponse,
            adClickHandler
        )
        val reportDataProvider = HtmlAdReportDataProvider(
            context.applicationContext,
            adConfiguration,
            adResponse,
            adClickHandler
        )

        val navigationHandler = HtmlNavigationHandler()

        val impressionHandler = ImpressionHandler()
        val analyticsExtractor = sdkEnvironmentModule.getAnalyticsExtractor()
        val intentProvider = sdkEnvironmentModule.getIntentProvider()

        val adActivityIntentCreator = AdActivityIntentFactory(intentProvider)
        val adLauncher = FullscreenAdLauncher(
            sdkEnvironmentModule,
            analyticsExtractor,
            adActivityIntentCreator
        )

        val fullscreenHtmlAd = FullscreenHtmlAd(
            context,
            sdkEnvironmentModule,
            adConfiguration,
            adResponse,
            htmlResponse,
            adClickHandler,
            adLoadingController,
            reportDataProvider,
            navigationHandler,
            impressionHandler,
            adLauncher
        )

        // The ad is stored before loading starts so destroy can reach an ad whose load is still in
        // flight.
        htmlAd = fullscreenHtmlAd

        fullscreenHtmlAd.setLoadListener(HtmlAdLoadListener(fullscreenHtmlAd, creationListener))
        fullscreenHtmlAd.loadContent()
    }

    /**
     * Only detaches and forgets the ad. It is not destroyed, because on success it is handed to
     * the creation listener.
     */
    private fun releaseAd() {
        htmlAd?.setLoadListener(null)
        htmlAd = null
    }

    inner class HtmlAdLoadListener(
        private val fullscreenHtmlAd: FullscreenHtmlAd,
        private val creationListener: AdCreationListener<FullscreenHtmlAd>
    ) : HtmlAdFetchListener {

        override fun onAdFetchFailed(adFetchRequestError: AdFetchRequestError) {
            // releaseAd runs before the listener is told, so the loader holds no reference when
            // the failure is reported.
            releaseAd()
            creationListener.onCreationFailed(adFetchRequestError)
        }

        override fun onAdFetched() {
            // The same release happens on success, so the created ad is left to the creation
            // listener alone.
            releaseAd()
            creationListener.onCreated(fullscreenHtmlAd)
        }
    }
}
