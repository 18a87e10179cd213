package app.business.search

import feed.state.ViewState
import items.ListItem

/**
 * Rows of the business search list (header, businesses, and a trailing loading, error or empty
 * row) and whether a load is running.
 */
data class BusinessSearchState(
    val items: List<ListItem> = emptyList(),
    val isLoading: Boolean = false,
) : ViewState
