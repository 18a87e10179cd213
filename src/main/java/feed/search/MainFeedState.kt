package feed.search

import feed.state.ViewState

/**
 * State of the main feed host: the feed screen to show, null until it is chosen, and whether the
 * shown feed is reloading.
 */
data class MainFeedState(
    val feed: MainFeedScreen? = null,
    val isLoading: Boolean = false,
) : ViewState
