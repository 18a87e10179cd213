/*
 * Opens the search tab from a deeplink, choosing post or business search from a searchType
 * parameter and prefilling an optional query.
 */
package app.deeplink2

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.navigation2.toBundle
import app.screen.destination.Destination
import app.search.SearchMode
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.search.SearchConfig
import routing.RouteParams

internal class SearchDeeplinkHandler(
    private val router: NavigationRouter
) : BaseDeeplinkHandler() {

    override fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        // searchType is matched case-insensitively, so Business maps to BUSINESS, while any other
        // or missing value leaves mode null.
        val mode = when (queryParams.getQueryParam("searchType")?.lowercase()) {
            "post" -> SearchMode.POST
            "business" -> SearchMode.BUSINESS
            else -> null
        }
        val query = queryParams.getQueryParam("query")
        // forceReset is true if either mode or query came in, so a bare search link only resets
        // the current tab.
        router.attach(
            NavigationAction.NavigateTabAction(
                Destination.SearchDestination,
                SearchConfig(query, mode).toBundle(),
                resetCurrentTab = true,
                forceReset = mode != null || query != null,
            ),
            null,
        )
        with(eventDataBuilder) {
            putString(
                "target_screen", "search_screen." + when (mode) {
                    null, SearchMode.POST -> "post_search"
                    SearchMode.BUSINESS -> "business_search"
                }
            )
            putString("path", "search")
            if (query != null) {
                putString("query", query)
            }
        }
        return true
    }
}
