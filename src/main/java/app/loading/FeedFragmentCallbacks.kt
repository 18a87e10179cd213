package app.loading

/**
 * Search hooks of a feed page hosted by the search screen.
 */
interface FeedFragmentCallbacks {

    /**
     * Shows the results for [query] in this feed.
     */
    fun setSearchQuery(query: String)

    /**
     * Leaves the search: the feed drops its query.
     */
    fun clearSearchAction()
}
