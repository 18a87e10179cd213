package report

import app.report.model.ReportReason

/**
 * Turns a tap on a reason row into the screen's ReasonClick action.
 */
class EventDataFactory(private val view: ReportView) : (ReportReason) -> Unit {
    override fun invoke(reason: ReportReason) {
        view.dispatchAction(ReportAction.ReasonClick(reason))
    }
}
