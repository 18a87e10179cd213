package com.yandex.mobile.ads.impl

import io.appmetrica.analytics.IReporter

/** The SDK's reporter of its own errors and analytics events: hands each one to the SDK's analytics reporter. */
class ErrorReporter(internal val reporter: IReporter) {

    fun reportError(message: String, throwable: Throwable) {
        reporter.reportError(message, throwable)
    }

    internal fun report(event: ReportEvent) {
        reporter.reportEvent(event.reportType, event.parameters)
    }
}
