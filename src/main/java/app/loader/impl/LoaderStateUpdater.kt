/*
 * Chooses the next load as a state transition: a pending cache preload goes first, then a remote
 * load if one is allowed, and otherwise the state is kept.
 */
package app.loader.impl

import app.feed.model.ContentResult
import app.loader.impl.PullToRefreshLoader.LoaderState

class LoaderStateUpdater<T, C : ContentResult>(
    val helper: PullToRefreshLoader<T, C>,
    val page: Int,
    val refresh: Boolean
) : (LoaderState<T, C>) -> LoaderState<T, C> {


    override fun invoke(it: LoaderState<T, C>): LoaderState<T, C> {
        return if (helper.canPreload(it) && it.preloadPending) {
            helper.launchCacheLoad(
                state = it,
                page = page
            )
        } else if (helper.canLoadMore(it, refresh)) {
            helper.launchRemoteLoad(
                state = it,
                page = page
            )
        } else {
            // Neither load is allowed, so the same state instance is returned.
            it
        }
    }
}
