/*
 * Screen state whose defaults start refreshing, with no items and the progress bar hidden.
 */
package app.collections

import collection.model.CollectionsListItem
import feed.state.ViewState

data class CollectionsViewState(
    val items: List<CollectionsListItem> = emptyList(),
    val isRefreshing: Boolean = true,
    val isProgressVisible: Boolean = false
) : ViewState
