/*
 * Builds a NativeFeedItemLoader for one feed request by wiring the shared context, SDK environment
 * and request configuration into its helpers.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdLoaderFactory(
    private val context: Context,
    private val sdkEnvironment: SdkEnvironmentModule,
    private val adConfiguration: AdRequestConfiguration,
) {

    fun createAdLoader(
        listener: FeedAdChunksListener,
        adRequestData: AdRequestData,
        feedSessionData: FeedSessionData?,
    ): NativeFeedItemLoader {
        // The AdLoadingPhasesManager, ReportParameterManager and the other helper objects are
        // created on every call rather than shared between loaders.
        return NativeFeedItemLoader(
            context = context,
            sdkEnvironmentModule = sdkEnvironment,
            adConfiguration = adConfiguration,
            feedItemLoadListener = listener,
            adRequestData = adRequestData,
            feedSessionData = feedSessionData,
            sdkAdapterReporter = AdRequestHelper(
                adConfiguration = adConfiguration,
            ),
            requestParameterManager = AdSizeProvider(
                adConfiguration = adConfiguration,
            ),
            nativeResponseCreator = NativeAdLoader(
                context = context,
                sdkEnvironmentModule = sdkEnvironment,
                adConfiguration = adConfiguration,
                adLoadingPhasesManager = AdLoadingPhasesManager(),
            ),
            htmlAdResponseReportManager = ReportParameterManager(),
        ).apply {
            // Each returned loader already carries the request's ad unit id and the size info
            // built below from -1, 0 and the FLEXIBLE type.
            setAdUnitId(adRequestData.adUnitId)
            val fullScreenSizeInfo = SizeInfo(
                -1,
                0,
                AdSizeInfo.SizeType.FLEXIBLE,
            )
            setSizeInfo(fullScreenSizeInfo)
        }
    }
}
