package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Times a video ad's rendering from its preparation and, the first time the ad plays in a rendered
 * view, sends the render report with the configuration's, the response's and the set managers' data.
 */
internal class VideoAdRenderingController(
    context: Context,
    private val adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<*>?,
    private val videoAdInfo: VideoAdInfo<*>,
    private val loadingPhases: AdLoadingPhasesManager,
    private val videoAdStatusController: VideoAdStatusController,
    private val videoViewProvider: VideoViewProvider,
    private val videoRenderValidator: VideoRenderValidator,
    private val videoTracker: VideoTracker,
) {
    private var videoReportParameterManager: ReportParameterManagers.VideoReportParameterManager? = null
    private var adReportParameterManager: ReportParameterManagers.AdReportParameterManager? = null
    private var rendered = false

    fun setVideoReportParameterManager(reportParameterManager: ReportParameterManagers.VideoReportParameterManager) {
        videoReportParameterManager = reportParameterManager
    }

    fun setAdReportParameterManager(reportParameterManager: ReportParameterManagers.AdReportParameterManager) {
        adReportParameterManager = reportParameterManager
    }

    fun prepare() {
        rendered = false
        loadingPhases.startPhase(AdLoadingPhaseType.VIDEO_AD_RENDERING)
    }

    /** Called as the ad starts playing; reports once, and only while its view is rendered. */
    fun onAdStarted() {
        if (rendered || !videoRenderValidator.isValid()) return
        rendered = true
        loadingPhases.finishPhase(AdLoadingPhaseType.VIDEO_AD_RENDERING)
        val parameters = mutableMapOf<String, Any>()
        parameters += ConfigurationReportDataProvider().getReportData(adConfiguration).parameters
        parameters += ResponseReportDataProvider().getReportData(adResponse, adConfiguration).parameters
        adReportParameterManager?.let { parameters += it.getReportData().parameters }
        videoReportParameterManager?.let { parameters += it.getReportData().parameters }
        adConfiguration.sdkEnvironmentModule.getReporter().report(ReportEvent(EVENT_TYPE, parameters))
    }

    fun release() {
        rendered = false
    }

    private companion object {
        const val EVENT_TYPE = "rendering_tracking"
    }
}
