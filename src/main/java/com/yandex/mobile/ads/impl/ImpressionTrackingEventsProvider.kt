package com.yandex.mobile.ads.impl

/**
 * Chooses which report types impression tracking emits for an ad structure, covering success,
 * start, failure and forced failure. Native and CSS native ads use the DSP variants, while CSS
 * banner and single ads use the plain ones.
 */
internal object ImpressionTrackingEventsProvider {

    private val DSP_IMPRESSION_TRACKING_EVENTS = ImpressionTrackingReportTypes(
        ReportEvent.ReportType.DSP_IMPRESSION_TRACKING_SUCCESS,
        ReportEvent.ReportType.DSP_IMPRESSION_TRACKING_START,
        ReportEvent.ReportType.DSP_IMPRESSION_TRACKING_FAILURE,
        ReportEvent.ReportType.DSP_FORCED_IMPRESSION_TRACKING_FAILURE,
    )

    private val IMPRESSION_TRACKING_EVENTS = ImpressionTrackingReportTypes(
        ReportEvent.ReportType.IMPRESSION_TRACKING_SUCCESS,
        ReportEvent.ReportType.IMPRESSION_TRACKING_START,
        ReportEvent.ReportType.IMPRESSION_TRACKING_FAILURE,
        ReportEvent.ReportType.FORCED_IMPRESSION_TRACKING_FAILURE,
    )

    @JvmStatic
    fun getTrackingEvents(adStructureType: AdStructureType): ImpressionTrackingReportTypes {
        // The when has no else branch, so a new AdStructureType value breaks compilation here
        // until it is mapped.
        return when (adStructureType) {
            AdStructureType.NATIVE,
            AdStructureType.CSS_NATIVE -> DSP_IMPRESSION_TRACKING_EVENTS
            AdStructureType.CSS_BANNER, AdStructureType.SINGLE -> IMPRESSION_TRACKING_EVENTS
        }
    }
}
