/*
 * Records an ad render by firing a list of tracking URLs and then asking a render reporter to
 * track and report. The secondary constructor builds the default URL executor and reporter from
 * the same context and configuration.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class AdRenderTracker internal constructor(
    context: Context,
    adResponse: AdResponse<*>,
    adConfiguration: AdRequestConfiguration,
    adStructureType: AdStructureType,
    private val trackingUrls: List<String>?,
    private val adTracker: UrlTrackingExecutor,
    private val renderReporter: AdRenderReporter
) {
    constructor(
        context: Context,
        adResponse: AdResponse<*>,
        adConfiguration: AdRequestConfiguration,
        adStructureType: AdStructureType,
        trackingUrls: List<String>?
    ) : this(context, adResponse, adConfiguration, adStructureType, trackingUrls,
        UrlTrackingExecutor(context, adConfiguration),
        AdRenderReporter(context, adConfiguration, adResponse, adStructureType)
    )

    fun reportParameters(reportParameterManager: ReportParametersBuilder) {
        renderReporter.reportParameters(reportParameterManager)
    }

    /**
     * URLs go out in list order, one call per entry, so duplicates are tracked twice. A null list
     * skips only this step, and the reporter still runs.
     */
    fun trackAndReport() {
        if (trackingUrls != null) {
            for (item in trackingUrls) {
                adTracker.trackUrl(item)
            }
        }
        renderReporter.trackAndReport()
    }
}
