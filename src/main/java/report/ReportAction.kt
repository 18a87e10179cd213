/*
 * Lists the user inputs that the report screen's model handles: back, reason pick and send.
 */
package report

import feed.state.Action
import app.report.model.ReportReason

sealed interface ReportAction: Action {
    data object Back: ReportAction
    data class ReasonClick(val reason: ReportReason): ReportAction
    data object Send: ReportAction
}
