/*
 * One function object whose type picks one of three jobs. Each job casts target, argument and the
 * invoked value to fixed types, so a mismatched pairing throws ClassCastException. Type 0 adds a
 * text link's resolved URL to an event builder. Type 1 applies a DataUpdate to a loader state and
 * returns the new state. Any other type reports a post as shown and raises the presenter's state
 * version.
 */
package bottomsheet.alert

import analytics.EventBuilder
import app.feed.model.ContentResult
import app.feed.model.DataMerger
import app.feed.model.DataPreloader
import app.feed.model.DataRepository
import app.feed.model.DataUpdate
import app.feed.model.DataUpdater
import app.feed.model.PageAnchor
import app.loader.impl.PullToRefreshLoader
import app.loader.impl.PullToRefreshLoader.LoadStatus
import app.loader.impl.PullToRefreshLoader.LoaderState
import com.yandex.rhythm.post.PostMetadata
import debug.panel.settings.SwitchingFunction1
import feed3.FeedPresenter2
import feed3.FeedViewState

// Shared function object; [type] selects which behaviour runs.
class AlertCallback(
    val target: Any?,
    val type: Int,
    val argument: Any?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                val builder = value as EventBuilder
                builder.put(
                    (target as AlertAction.TextLinkClick).url.getFinalText((argument as AlertModel).application),
                    "url"
                )
                Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val loaderState = value as LoaderState<ContentResult>
                @Suppress("UNCHECKED_CAST")
                val pullToRefreshLoader = target as PullToRefreshLoader<ContentResult, PageAnchor, DataMerger<ContentResult>,
                    DataRepository<PageAnchor, ContentResult>, DataUpdate, DataUpdater<ContentResult, DataUpdate>,
                    DataPreloader<ContentResult>>
                val dataUpdate = argument as DataUpdate
                // The updater returns the new data plus reset and relaunch flags, based on the
                // current data, the update and whether pull-to-refresh is running.
                val statusUpdate = pullToRefreshLoader.updater.update(
                    loaderState.currentData,
                    dataUpdate,
                    loaderState.ptrInProgress
                )
                val loadingFromCacheStatus = loaderState.loadingFromCacheStatus
                // A requested relaunch marks the copy Idle, but loadingFromCacheStatus still holds
                // the old status, so the check below can tell whether a load was running.
                val loadingFromCacheStatus2 =
                    if (statusUpdate.shouldRelaunchLocalLoad) LoadStatus.Idle else loadingFromCacheStatus
                val loadingFromRemoteStatus = loaderState.loadingFromRemoteStatus
                var loadStatusUpdatedState = loaderState.copy(
                    statusUpdate.data,
                    loadingFromCacheStatus2,
                    if (statusUpdate.shouldRelaunchRemoteLoad) LoadStatus.Idle else loadingFromRemoteStatus
                )
                // A reset overrides both relaunch paths and returns the reloaded state at once.
                if (statusUpdate.shouldReset) {
                    return with(pullToRefreshLoader) { loadStatusUpdatedState.reloadWithLimit() }
                }
                // For example, cache Loading with shouldRelaunchLocalLoad true becomes Idle and
                // then gets a fresh cache load, while cache Idle with the same flag just stays
                // Idle.
                if (loadingFromCacheStatus is LoadStatus.Loading && statusUpdate.shouldRelaunchLocalLoad) {
                    loadStatusUpdatedState = with(pullToRefreshLoader) {
                        loadStatusUpdatedState.launchCacheLoad(pullToRefreshLimitProvider())
                    }
                }
                val stateUpdate = loadStatusUpdatedState
                // Remote loading follows the same rule, and this if-else is the result of the type
                // 1 branch.
                if (loadingFromRemoteStatus is LoadStatus.Loading && statusUpdate.shouldRelaunchRemoteLoad) {
                    with(pullToRefreshLoader) { stateUpdate.launchRemoteLoad(pullToRefreshLimitProvider()) }
                } else {
                    stateUpdate
                }
            }

            else -> {
                val feedPresenter2 = target as FeedPresenter2
                val postMetadata = argument as PostMetadata
                val feedSession = (value as FeedViewState).feedSession
                if (feedSession != null) {
                    // add returns false for an id already sent, so each post is reported at most
                    // once per session, and nothing is reported when there is no session.
                    if (feedSession.sentIds.add(postMetadata.id)) {
                        val event = feedSession.eventData
                            .withLabels("post")
                            .withEvent("shown") { SwitchingFunction1(2, postMetadata)(this) }
                        feedSession.reporter.reportEvent2(event)
                    }
                }
                // This runs even with no session, and max keeps stateVersion from dropping: for
                // example, version 7 and position 5 leaves 7.
                feedPresenter2.stateVersion = Math.max(feedPresenter2.stateVersion, postMetadata.position)
                Unit
            }
        }
    }
}
