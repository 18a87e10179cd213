/*
 * Holds the screen's state: reason rows with dividers, the picked reason and the loading flag.
 */
package report

import app.recyclerview.DisplayableItem
import feed.state.ViewState
import app.report.model.ReportReason

data class ReportViewState (
    val items: List<DisplayableItem>,
    val currentReason: ReportReason?,
    val isLoading: Boolean,
): ViewState
