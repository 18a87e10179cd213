package report

import feed.state.ViewState
import app.report.model.ReportReason

/**
 * currentReason being null means nothing is picked yet.
 */
data class ReportViewState (
    val items: List<Any>,
    val currentReason: ReportReason?,
    val isLoading: Boolean,
): ViewState
