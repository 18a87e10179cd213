package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Reports how an ad's load ended to the SDK's analytics (the "ad_loading_result" event): success or failure
 * (with its reason), the ad configuration's report data, the parameters that the ad's parameter manager
 * gives, and how long each finished loading phase took (ms).
 */
internal class AdLoadingResultReporter(
    context: Context,
    private val adConfiguration: AdRequestConfiguration,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
) {
    private var reportParameterManager: ReportParameterManager? = null
    private var configurationReportData: AdConfigurationReportData? = null

    fun reportParameters(reportParameterManager: ReportParameterManager) {
        this.reportParameterManager = reportParameterManager
    }

    fun reportAdConfiguration(reportData: AdConfigurationReportData) {
        configurationReportData = reportData
    }

    fun reportSuccess() = report("success", null)

    fun reportFailure(reason: String?) = report("failure", reason)

    private fun report(status: String, reason: String?) {
        val parameters = mutableMapOf<String, Any>()
        configurationReportData?.let { parameters += it.getReportData().parameters }
        reportParameterManager?.let { parameters += it.getReportData().parameters }
        adLoadingPhasesManager.getCompletedPhases().forEach { parameters[it.phaseType.name.lowercase()] = it.duration }
        parameters["status"] = status
        reason?.let { parameters["failure_reason"] = it }
        adConfiguration.sdkEnvironmentModule.getReporter().report(ReportEvent(EVENT_TYPE, parameters))
    }

    private companion object {
        const val EVENT_TYPE = "ad_loading_result"
    }
}

/** The report data of an ad's request configuration (its ad unit id and ad type). */
internal class AdConfigurationReportData(private val adConfiguration: AdRequestConfiguration) {
    fun getReportData(): ReportDataBuilder = ConfigurationReportDataProvider().getReportData(adConfiguration)
}

/** Holds the extra parameters that an ad's reports carry; none until they are added. */
class ReportParameterManager : ReportParameterManager2 {
    private val reportData = ReportDataBuilder()

    override fun getReportData(): ReportDataBuilder = reportData

    /** Keeps a loaded response's ids in the report data. */
    fun report(adResponse: AdResponse<*>) {
        adResponse.adUnitId?.let { reportData.put(it, "ad_unit_id") }
        adResponse.requestId?.let { reportData.put(it, "request_id") }
    }

    /** Keeps each completed loading phase's timing in the report data, under the phase's name. */
    internal fun report(adLoadingPhases: List<PhaseTiming>) {
        adLoadingPhases.forEach { reportData.put(it.duration, it.phaseType.name.lowercase()) }
    }
}
