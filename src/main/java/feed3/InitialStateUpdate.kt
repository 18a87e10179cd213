package feed3

import app.feed.model.ItemsLoader
import app.feed.posts.FeedData
import kotlinx.coroutines.launch

/**
 * Run once with the model's first state: from then on every result of the feed loader is copied
 * into the view state (domain items, token, loading and error flags).
 */
class InitialStateUpdate(
    val model: FeedPresenter2,
    val kind: Int,
) : (FeedViewState) -> Unit {
    override fun invoke(state: FeedViewState) {
        when (kind) {
            else -> {
                model.scope.launch {
                    model.feedLoadersHandler.loader.state.collect { result ->
                        @Suppress("UNCHECKED_CAST")
                        val loadResult = result as ItemsLoader.LoadResult<FeedData>
                        model.updateState {
                            copy(
                                loadersState = loadResult,
                                items = model.feedItemsOf(loadResult),
                                emptyContent = emptyContentOf(loadResult),
                                domainItems = loadResult.data.items,
                                feedToken = loadResult.data.feedToken,
                                isLoading = loadResult.loading,
                                // A failure is shown once (the loader keeps reporting it while it
                                // lasts); LoadingErrorMessageShown clears it.
                                showLoadingErrorMessage = showLoadingErrorMessage ||
                                    loadResult.failure != null && loadResult.failure !== loadersState?.failure,
                            )
                        }
                    }
                }
            }
        }
    }
}
