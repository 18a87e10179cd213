package report

import feed.state.ViewState
import reasons.ReportReason

/**
 * currentReason being null means nothing is picked yet.
 */
data class ReportViewState (
    val items: List<Any>,
    val currentReason: ReportReason?,
    val isLoading: Boolean,
): ViewState
