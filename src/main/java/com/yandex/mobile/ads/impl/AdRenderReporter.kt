package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Reports to the SDK's analytics that an ad was rendered (the "rendering_tracking" event), with the ad
 * configuration's and the response's report data, the ad's structure type and the parameters of the
 * rendered assets that the report parameters builder gives, once it is set.
 */
internal class AdRenderReporter(
    context: Context,
    private val adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<*>,
    private val adStructureType: AdStructureType,
) {
    private var reportParametersBuilder: ReportParametersBuilder? = null

    fun reportParameters(reportParametersBuilder: ReportParametersBuilder) {
        this.reportParametersBuilder = reportParametersBuilder
    }

    fun trackAndReport() {
        val parameters = mutableMapOf<String, Any>()
        parameters += ConfigurationReportDataProvider().getReportData(adConfiguration).parameters
        parameters += ResponseReportDataProvider().getReportData(adResponse, adConfiguration).parameters
        parameters["ad_structure_type"] = adStructureType.name.lowercase()
        reportParametersBuilder?.let { parameters += it.buildReportParameters() }
        adConfiguration.sdkEnvironmentModule.getReporter().report(ReportEvent(EVENT_TYPE, parameters))
    }

    private companion object {
        const val EVENT_TYPE = "rendering_tracking"
    }
}
