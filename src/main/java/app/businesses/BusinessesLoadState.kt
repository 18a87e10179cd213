package app.businesses

import app.feed.model.LoadState

/**
 * FirstLoad and NextLink mean more may be loaded, while FeedFinished ends paging.
 */
sealed interface BusinessesLoadState : LoadState {
    sealed interface Loading : BusinessesLoadState {
        data object FirstLoad : Loading
        data class NextLink(val link: String) : Loading
    }

    data object FeedFinished : BusinessesLoadState
}
