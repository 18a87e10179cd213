package app.search

import feed.state.ScreenEvent

sealed interface SearchEvent : ScreenEvent {

    /**
     * onlyVisibleScreens limits the query to pages whose F() is true.
     */
    data class SearchContent(
        val query: String,
        val onlyVisibleScreens: Boolean,
    ) : SearchEvent

    data object ClearSearchInputFocus : SearchEvent

    data object ClearSearchInputText : SearchEvent
}
