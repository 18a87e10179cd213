package report

import analytics.EventBuilder
import app.report.model.ReportReason

/**
 * Adds the picked reason to a report event under the code the report request sends; no reason
 * leaves the parameter out.
 */
internal fun EventBuilder.setReportReason(reason: ReportReason?) {
    put(reason?.map(), "reason")
}
