package feed.search

/** State of the main feed host: the feed screen to show, null until it is chosen. */
data class MainFeedState(
    val feed: MainFeedScreen? = null,
)
