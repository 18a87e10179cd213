package com.yandex.mobile.ads.impl

/** An analytics event of the SDK: its type and the parameters sent with it. */
internal class ReportEvent(
    val reportType: String,
    val parameters: MutableMap<String, Any>,
    val headerExperiments: HeaderExperiments? = null,
) {
    /** The SDK's analytics event types; [value] is the name that the event is sent under. */
    enum class ReportType(val value: String) {
        IMPRESSION_TRACKING_START("impression_tracking_start"),
        IMPRESSION_TRACKING_SUCCESS("impression_tracking_success"),
        IMPRESSION_TRACKING_FAILURE("impression_tracking_failure"),
        FORCED_IMPRESSION_TRACKING_FAILURE("forced_impression_tracking_failure"),
        DSP_IMPRESSION_TRACKING_START("dsp_impression_tracking_start"),
        DSP_IMPRESSION_TRACKING_SUCCESS("dsp_impression_tracking_success"),
        DSP_IMPRESSION_TRACKING_FAILURE("dsp_impression_tracking_failure"),
        DSP_FORCED_IMPRESSION_TRACKING_FAILURE("dsp_forced_impression_tracking_failure"),
        RETURNED_TO_APP("returned_to_app"),
        AD_LOADING_RESULT("ad_loading_result"),
    }

    /** The status of a reported step, as the report names it ([value]). */
    class Status(val value: String)

    companion object {
        /** The report data key of the mediation adapter's name. */
        const val ADAPTER = "adapter"
    }
}
