package app.business.ui

import app.search.SearchAction
import app.search.SearchModel
import app.search.SearchViewState

/**
 * Reports the page the user switched to. [navigator] is the number the shrinker gave this block
 * among the merged ones; this one only reports.
 */
internal class SubscriptionAction(
    private val initialQuery: SearchAction.PageSelected,
    private val navigator: Int,
    private val postListener: SearchModel,
) : (SearchViewState) -> Unit {
    override fun invoke(state: SearchViewState) {
        val page = state.pages.getOrNull(initialQuery.position) ?: return
        postListener.reportEvent("selected", arrayOf("tab")) { put(page.name.lowercase(), "tab") }
    }
}
