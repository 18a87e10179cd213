/*
 * Holds the query length limit (default 120), the hint string resource and the pages.
 */
package app.search

import androidx.annotation.StringRes
import feed.state.ViewState

data class SearchViewState(
        val maxQueryLength: Int = 120,
        val pages: List<SearchItem>,
        @StringRes val searchHintResId: Int = 2132018652,
) : ViewState
