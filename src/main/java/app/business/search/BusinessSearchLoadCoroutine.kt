/*
 * Runs one load for a query and pushes the result into the model's state with the loading flag
 * false. An empty query loads popular businesses and caches them on the model. Any other query
 * goes through the model's loader.
 */
package app.business.search

class BusinessSearchLoadCoroutine(
    private val query: String,
    private val model: BusinessSearchModel,
    private val forceReload: Boolean
) {
    suspend fun load() {
        if (query.isEmpty()) {
            val result = model.loadPopularBusinesses(forceReload)
            val businesses = result.getOrNull()
            model.popularBusinesses = businesses
            model.updateState(true, businesses ?: emptyList(), false, result.exceptionOrNull())
        } else {
            val result = model.loader.load(query, 100)
            // Reported even when the search failed.
            model.reportEvent("search") { query }
            model.updateState(false, result.getOrDefault(emptyList()), false, result.exceptionOrNull())
        }
    }
}
