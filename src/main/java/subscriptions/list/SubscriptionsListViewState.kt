/*
 * Immutable list state whose defaults describe a first load: no items, loading, and neither search
 * nor a next page.
 */
package subscriptions.list

import feed.state.ViewState
import items.ListItem

data class SubscriptionsListViewState(
    val items: List<ListItem> = emptyList(),
    val isLoading: Boolean = true,
    val isSearchAvailable: Boolean = false,
    val hasNextPage: Boolean = false,
) : ViewState
