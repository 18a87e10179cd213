/*
 * Builds an AdLoaderComponents bundle from a context, ad response and request configuration. It
 * creates the app-open load controller factory and store, and a video ads loader that takes an
 * executor provider and a report data provider. It also creates a link launcher and a video size
 * transformer. Each create call makes new instances, except the executor, which is taken from
 * ExecutorHolder.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdLoaderComponentsFactory(
    context: Context,
    private val adResponse: AdResponse<*>,
    private val adConfiguration: AdRequestConfiguration
) {

    /**
     * Every component gets the application context, not the context passed in.
     */
    private val applicationContext = context.applicationContext

    fun create(): AdLoaderComponents {
        val appOpenAdLoadControllerFactory = AppOpenAdLoadControllerFactory.Builder(applicationContext).build()
        val appOpenAdListWrapper = AppOpenAdListWrapper()
        val appOpenAdLoadControllerStore = AppOpenAdLoadControllerStore(applicationContext, appOpenAdListWrapper)
        // The result is discarded; only the call itself runs.
        adConfiguration.sdkEnvironmentModule.environment()
        val executor = ExecutorHolder.executor
        val executorProvider = ExecutorProviderFactory.create(applicationContext, executor)
        val reportDataProvider = AdReportDataProvider(adConfiguration, adResponse)
        val videoAdsLoader = VideoAdsLoader(
            applicationContext,
            adConfiguration,
            adResponse,
            executorProvider,
            reportDataProvider
        )
        // Throws NullPointerException here if the builder returned null, before any bundle is
        // returned.
        appOpenAdLoadControllerFactory!!
        val externalLinkLauncher = ExternalLinkLauncher()
        val videoSizeTransformer = VideoSizeTransformer()

        return AdLoaderComponents(
            appOpenAdLoadControllerFactory,
            appOpenAdLoadControllerStore,
            videoAdsLoader,
            externalLinkLauncher,
            videoSizeTransformer
        )
    }
}
