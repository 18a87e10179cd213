/*
 * Adapter delegate for video slider items. It creates video view holders wired to the player
 * dependencies, the shared feed actions channel, the selection, progress and reset-position
 * observers, and a histogram reporter. It binds each item with the draw tracker's full-content
 * callback and unbinds holders when the list recycles them.
 */
package feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ListenerHub
import app.events.StringListenerRegistry
import app.events.ValueListenerRegistry
import app.feed.HiddenFeedItemsHolder
import app.metrics.MviLifecycleReporter
import app.mvi.BaseMviViewActions
import feed3.FeedAction
import app.player.observers.PlayerDependencies
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.ui.player.BaseMviViewHolder
import app.ui.player.VideoItemViewHolder
import slider.VideoSliderItem
import app.histogram.FeedHistogramReporter

class VideoItemDelegate(
    private val feedViewSelectedVideoObserver: HiddenFeedItemsHolder,
    private val fragmentViewCallbackDispatcher: ListenerHub,
    private val videoBinderFactory: PlayerDependencies,
    private val mviViewActions: BaseMviViewActions<FeedAction>,
    private val feedHistogramReporter: FeedHistogramReporter,
    private val videoProgressObserver: ValueListenerRegistry,
    private val videoResetPositionObserver: StringListenerRegistry,
    private val mviDrawEventsTracker: MviLifecycleReporter,
) : RecyclerViewAdapterDelegate<RecyclerView.ViewHolder, DisplayableItem> {

    /**
     * Items that are not a VideoSliderItem are left to other delegates.
     */
    override fun isForItem(item: DisplayableItem): Boolean = item is VideoSliderItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        VideoItemViewHolder(
            parent = parent,
            videoBinderFactory = videoBinderFactory,
            mviViewActions = mviViewActions,
            feedViewSelectedVideoObserver = feedViewSelectedVideoObserver,
            fragmentViewCallbackDispatcher = fragmentViewCallbackDispatcher,
            feedHistogramReporter = feedHistogramReporter,
            videoProgressObserver = videoProgressObserver,
            videoResetPositionObserver = videoResetPositionObserver
        )

    @Suppress("UNCHECKED_CAST")
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem) {
        // This generic cast is unchecked, so only the BaseMviViewHolder class is verified; any
        // other holder class throws a ClassCastException.
        viewHolder as BaseMviViewHolder<VideoSliderItem>
        item as VideoSliderItem

        // The error handler is empty, so binding errors for video items produce no report, unlike
        // the LINEAR_FEED reports in FeedItemDelegate.
        viewHolder.bind(
            item = item,
            onFullContentReady = mviDrawEventsTracker::reportFullContentDrawnIfNeeded,
            errorHandler = {}
        )
    }

    /**
     * Holders are unbound here before the list reuses them for another item.
     */
    override fun recycleViewHolder(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as BaseMviViewHolder<*>
        viewHolder.unbind()
    }
}
