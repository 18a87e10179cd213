/*
 * Groups the four ReportEvent.ReportType values used to report impression tracking start, success,
 * failure and forced failure.
 */
package com.yandex.mobile.ads.impl

internal data class ImpressionTrackingReportTypes(
    val impressionTrackingSuccessReportType: ReportEvent.ReportType,
    val impressionTrackingStartReportType: ReportEvent.ReportType,
    val impressionTrackingFailureReportType: ReportEvent.ReportType,
    val forcedImpressionTrackingFailureReportType: ReportEvent.ReportType,
)
