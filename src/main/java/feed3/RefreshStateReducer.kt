/*
 * Reacts to a feed refresh in one of two ways chosen by kind: kind 0 starts or stops the feed
 * status and loads the main feed, and other kinds stamp the state with the current time.
 */
package feed3

import app.post2.FeedSource
import kotlinx.coroutines.launch

/**
 * kind 0 возвращает Unit, остальные возвращают обновлённое состояние.
 */
class RefreshStateReducer(
    val model: FeedPresenter2,
    val kind: Int,
) : (FeedViewState) -> Any {
    override fun invoke(state: FeedViewState): Any {
        return when (kind) {
            0 -> {
                val presenter = model
                val isMainFeed = presenter.filterProvider.filter is FeedSource.MainFeed
                val feedStatus = presenter.feedStatus
                if (isMainFeed) {
                    // With the setting off, the status is stopped and the splash screen condition
                    // is set to true, but the loads below still run.
                    if (presenter.feedConfig.settings.enabled.value) feedStatus.start() else {
                        presenter.feedStatus.stop()
                        presenter.splashScreenKeepCondition.value = true
                    }
                    // loadMore runs after loadItems in the same coroutine, so the next page
                    // follows the first.
                    presenter.scope.launch(presenter.dispatcher) {
                        presenter.loadItems()
                        presenter.loadMore()
                    }
                } else feedStatus.stop()
                Unit
            }
            
            else -> {
                // lastUpdatedAt is set only while the loaders handler is saving; otherwise the
                // same state object is returned.
                if (this.model.feedLoadersHandler.isSaving) {
                    state.copy(
                        lastUpdatedAt = System.currentTimeMillis()
                    )
                } else state
            }
        }
    }
}
