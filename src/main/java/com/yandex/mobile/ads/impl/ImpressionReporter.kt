package com.yandex.mobile.ads.impl

import io.appmetrica.analytics.IReporter

/** Sends an ad's impression tracking events, with their data, to the SDK's analytics reporter. */
internal class ImpressionReporter(private val reporter: IReporter) {

    fun report(reportType: ReportEvent.ReportType, reportData: Map<String, Any> = emptyMap()) {
        reporter.reportEvent(reportType.value, reportData)
    }
}
