/*
 * Reports impression tracking events through ImpressionReporter using two independent groups of
 * once-only flags. trackStart and trackSuccess are cleared by reset. The
 * BaseNoticeReportController callbacks are cleared by invalidate. Each start or success report
 * fires at most once per cycle. Validation results are counted, and only the twentieth one reports
 * a failure. That failure also makes the later success report carry failure_tracked as true.
 */
package com.yandex.mobile.ads.impl

internal class ImpressionTracker(
    private val impressionReporter: ImpressionReporter,
    private val impressionTrackingReportTypes: ImpressionTrackingReportTypes,
) : BaseNoticeReportController {

    private var isTrackingStarted = false
    private var isTrackingSucceeded = false

    fun reset() {
        isTrackingStarted = false
        isTrackingSucceeded = false
    }

    fun trackStart() {
        if (!isTrackingStarted) {
            isTrackingStarted = true
            impressionReporter.report(ReportEvent.ReportType.IMPRESSION_TRACKING_START)
        }
    }

    /**
     * This path always reports failure_tracked as false, independent of the validation-result
     * count.
     */
    fun trackSuccess() {
        if (!isTrackingSucceeded) {
            isTrackingSucceeded = true
            val reportData = mapOf(
                Pair("failure_tracked", false),
            )
            impressionReporter.report(
                ReportEvent.ReportType.IMPRESSION_TRACKING_SUCCESS, reportData
            )
        }
    }

    private var impressionTracked = false
    private var viewCount = 0
    private var trackingFailureReported = false
    private var trackingSuccessReported = false

    override fun dispatchValidationResult(showNoticeType: ShowNoticeType, validationResult: TrackingResult) {
        // The counter keeps growing past 20, so a failure is reported only once per invalidate
        // cycle. For example, 25 calls report only on the 20th.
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

    override fun dispatchForcedFailures(forcedFailures: List<ForcedFailure>) {
        // Only the first forced failure is reported, and an empty list reports nothing.
        val forcedFailure = forcedFailures.firstOrNull() ?: return
        impressionReporter.reportForcedFailure(
            impressionTrackingReportTypes.forcedImpressionTrackingFailureReportType,
            forcedFailure.data,
        )
    }

    override fun dispatchNotTrackedShowNoticeTypes(
        @Suppress("UNUSED_PARAMETER") showNoticeType: ShowNoticeType,
        @Suppress("UNUSED_PARAMETER") notTrackedShowNoticeTypes: List<ShowNoticeType>,
    ) {
        // failure_tracked shows whether the twentieth validation result has been reached since the
        // last invalidate.
        if (!trackingSuccessReported) {
            trackingSuccessReported = true
            impressionReporter.reportTracked(
                impressionTrackingReportTypes.impressionTrackingSuccessReportType,
                mapOf("failure_tracked" to trackingFailureReported),
            )
        }
    }

    override fun dispatchShowNotice(@Suppress("UNUSED_PARAMETER") showNoticeType: ShowNoticeType) {
        if (!impressionTracked) {
            impressionTracked = true
            impressionReporter.reportStart(
                impressionTrackingReportTypes.impressionTrackingStartReportType,
            )
        }
    }

    override fun dispatchAdResponse(adResponse: AdResponse<*>) {
        impressionReporter.reportAdResponse(adResponse)
    }
}
