package com.yandex.mobile.ads.impl

internal class ImpressionTracker(
    private val impressionReporter: ImpressionReporter,
) {

    /**
     * Each event is reported at most once until reset is called.
     */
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

    fun trackSuccess() {
        if (!isTrackingSucceeded) {
            isTrackingSucceeded = true
            // A success report always carries failure_tracked set to false.
            val reportData = mapOf(
                Pair("failure_tracked", false),
            )
            impressionReporter.report(
                ReportEvent.ReportType.IMPRESSION_TRACKING_SUCCESS, reportData
            )
        }
    }
}
