package app.loading

/**
 * Search hooks of a feed page hosted by the search screen.
 */
interface FeedFragmentCallbacks : MviView {

    /**
     * Shows the results for [query] in this feed.
     */
    fun setSearchQuery(query: String)

    /**
     * Leaves the search: the feed drops its query.
     */
    fun clearSearchAction()

    /**
     * Key telling this feed page apart from other instances.
     */
    fun getInstanceKey(): String

    /** The search screen's query reaches the feed as its search query. */
    override fun onQuery(query: String) = setSearchQuery(query)
}
