package app.search

import feed.state.ScreenEvent

sealed interface SearchEvent : ScreenEvent {

    /**
     * onlyVisibleScreens limits the query to the resumed (shown) page.
     */
    data class SearchContent(
        val query: String,
        val onlyVisibleScreens: Boolean,
    ) : SearchEvent

    data object ClearSearchInputFocus : SearchEvent

    data object ClearSearchInputText : SearchEvent
}
