/*
 * Paging cursor for the businesses list: first load, a server-given next link, or feed end.
 */
package app.businesses

import app.feed.model.PageAnchor

sealed interface BusinessesLoadState : PageAnchor {
    sealed interface Loading : BusinessesLoadState {
        data object FirstLoad : Loading
        data class NextLink(val link: String) : Loading
    }

    data object FeedFinished : BusinessesLoadState
}
