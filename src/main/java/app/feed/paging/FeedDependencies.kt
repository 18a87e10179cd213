/*
 * Groups the objects the feed's paging code needs (scrolling delegate, config, MVI actions,
 * recycler state manager, fragment, binding, draw-event tracker and feed mode) into one holder.
 * The only mutable part is actionsObserver, which starts as null.
 */
package app.feed.paging

import app.feed.FeedConfig
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviViewActions
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import feed.ui.EmptyContentState
import viewbinding.SnappingListBinding

class FeedDependencies(
    val scrollToTopDelegate: ScrollToTopDelegate,
    val feedConfig: FeedConfig,
    val mviViewActions: BaseMviViewActions<feed3.FeedAction>,
    val recyclerViewStateManager: FeedRecyclerViewStateManager,
    val fragment: FeedFragment,
    val binding: SnappingListBinding,
    val mviDrawEventsTracker: MviLifecycleReporter,
    val feedMode: FeedMode
) {
    /**
     * The empty-content state shown last; null until one is shown.
     */
    var actionsObserver: EmptyContentState? = null
}
