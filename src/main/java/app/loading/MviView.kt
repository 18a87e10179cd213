package app.loading

/**
 * A page of the search screen that shows results for the query typed there.
 */
interface MviView {

    /**
     * Shows the results for [query].
     */
    fun onQuery(query: String)
}
