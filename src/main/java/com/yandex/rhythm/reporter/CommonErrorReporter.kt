/*
 * Sends body-parse failures to Metrica as error-level events named skipped_parsing_error, tagged
 * with the element type and the raw response.
 */
package com.yandex.rhythm.reporter

import analytics.Analytics
import analytics.report
import app.metrica.MetricaReporter
import parsing.BodyParseFailure
import app.ui2.takeMessage

internal class CommonErrorReporter(
    private val reporter: MetricaReporter,
) {
    fun reportParseError(elementClass: Class<*>, response: Any?, ex: BodyParseFailure) {
        // Falls back to a built message when the failure carries none. A null response prints as
        // "null", both here and in the value param.
        val message = ex.takeMessage()
            ?: "Failed to parse $elementClass from $response"

        reporter.report(
            message,
            "skipped_parsing_error",
            "common_app",
            Analytics.AnalyticsLevel.ERROR,
            throwable = ex,
            params = mapOf(
                "type" to elementClass.toString(),
                "value" to response.toString(),
            ),
        )
    }
}
