package app.feed.paging

import app.feed.FeedConfig
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviViewActions
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import feed.ui.FeedActionsObserver
import viewbinding.SnappingListBinding

class FeedDependencies(
    val scrollToTopDelegate: ScrollToTopDelegate,
    val feedConfig: FeedConfig,
    val mviViewActions: BaseMviViewActions,
    val recyclerViewStateManager: FeedRecyclerViewStateManager,
    val fragment: FeedFragment,
    val binding: SnappingListBinding,
    val mviDrawEventsTracker: MviLifecycleReporter,
    val feedMode: FeedMode
) {
    /**
     * Must be assigned before first read; lateinit throws if accessed while still unset.
     */
    lateinit var actionsObserver: FeedActionsObserver
}
