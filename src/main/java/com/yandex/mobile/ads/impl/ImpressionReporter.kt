package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.common.AdImpressionData
import io.appmetrica.analytics.IReporter

/**
 * Sends an ad's impression tracking events, with their data, to the SDK's analytics reporter; once
 * an ad response is given, each event also names its ad unit and request.
 */
internal class ImpressionReporter(private val reporter: IReporter) {
    private var adResponse: AdResponse<*>? = null

    /** An ad view's reporter: the SDK's reporter of the configuration, with the ad's response given. */
    constructor(
        context: Context,
        adResponse: AdResponse<*>,
        adConfiguration: AdRequestConfiguration,
        impressionData: AdImpressionData?,
    ) : this(adConfiguration.sdkEnvironmentModule.getReporter().reporter) {
        reportAdResponse(adResponse)
    }

    fun report(reportType: ReportEvent.ReportType, reportData: Map<String, Any> = emptyMap()) {
        val response = adResponse
        val data = if (response == null) reportData else reportData + listOfNotNull(
            response.adUnitId?.let { "ad_unit_id" to it },
            response.requestId?.let { "request_id" to it },
        )
        reporter.reportEvent(reportType.value, data)
    }

    fun reportStart(reportType: ReportEvent.ReportType) = report(reportType)

    fun reportTracked(reportType: ReportEvent.ReportType, reportData: Map<String, Any>) = report(reportType, reportData)

    fun reportFailure(reportType: ReportEvent.ReportType, validationResult: TrackingResult) =
        report(reportType, mapOf(FAILURE_REASON to validationResult.status.code))

    fun reportForcedFailure(reportType: ReportEvent.ReportType, reportData: Map<String, Any>) = report(reportType, reportData)

    fun reportAdResponse(adResponse: AdResponse<*>) {
        this.adResponse = adResponse
    }

    companion object {
        const val FAILURE_REASON = "failure_reason"
    }
}
