package com.yandex.mobile.ads.impl

internal class ImpressionTracker(
    private val impressionReporter: ImpressionReporter,
    private val impressionTrackingReportTypes: ImpressionTrackingReportTypes,
) : BaseNoticeReportController {

    /**
     * Each flag makes its report fire at most once until invalidate resets them.
     */
    private var impressionTracked = false
    private var viewCount = 0
    private var trackingFailureReported = false
    private var trackingSuccessReported = false

    /**
     * Counts every show notice; the failure report fires exactly once, on the 20th call, and later
     * calls do nothing until invalidate.
     */
    override fun trackShowNotice(showNoticeType: ShowNoticeType, validationResult: TrackingResult) {
        viewCount++
        if (viewCount == 20) {
            trackingFailureReported = true
            impressionReporter.reportFailure(
                impressionTrackingReportTypes.impressionTrackingFailureReportType,
                validationResult,
            )
        }
    }

    override fun invalidate() {
        impressionTracked = false
        viewCount = 0
        trackingFailureReported = false
        trackingSuccessReported = false
    }

    override fun reportForcedFailures(forcedFailures: List<ForcedFailure>) {
        // Only the first forced failure is reported; an empty list reports nothing.
        val forcedFailure = forcedFailures.firstOrNull() ?: return
        impressionReporter.reportForcedFailure(
            impressionTrackingReportTypes.forcedImpressionTrackingFailureReportType,
            forcedFailure.data,
        )
    }

    override fun trackNotTrackedShowNotices(
        @Suppress("UNUSED_PARAMETER") showNoticeType: ShowNoticeType,
        @Suppress("UNUSED_PARAMETER") notTrackedShowNoticeTypes: List<ShowNoticeType>,
    ) {
        // The success report carries whether the 20-notice failure was already sent, so both
        // outcomes can be correlated.
        if (!trackingSuccessReported) {
            trackingSuccessReported = true
            impressionReporter.reportTracked(
                impressionTrackingReportTypes.impressionTrackingSuccessReportType,
                mapOf("failure_tracked" to trackingFailureReported),
            )
        }
    }

    override fun trackImpression(@Suppress("UNUSED_PARAMETER") showNoticeType: ShowNoticeType) {
        if (!impressionTracked) {
            impressionTracked = true
            impressionReporter.reportStart(
                impressionTrackingReportTypes.impressionTrackingStartReportType,
            )
        }
    }

    override fun reportAdResponse(adResponse: AdResponse<*>) {
        impressionReporter.reportAdResponse(adResponse)
    }
}
