/*
 * Holds the feed screen's views and helpers and switches the RecyclerView between snapping, paged
 * scrolling and free scrolling according to the feed type. applyFeedType holds the only logic, and
 * FeedTypeChangeListener calls it after posting a type change; dividerConfig builds a new default
 * divider on each read.
 */
package app.feed.paging

import androidx.recyclerview.widget.RecyclerView
import app.core.ListenerHub
import app.core.ScreenPaddingsHelper
import app.feed.FeedConfig
import app.feed.FeedLinearSnapHelper
import app.mvi.BaseMviViewActions
import app.tracker.useractions.UserActionsSourceObserver
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import com.yandex.rhythm.feed.impl.type.FeedType
import ui.AspectRatioLimits
import app.dividers.FeedDividerDecoration
import com.yandex.rhythm.feed.impl.rv.PostDivider
import viewbinding.SnappingListBinding

class FeedViewController(
    val feedRecycler: RecyclerView,
    val activity: MainActivity,
    val mviViewActions: BaseMviViewActions<feed3.FeedAction>,
    val feedConfig: FeedConfig,
    val recyclerViewStateManager: FeedRecyclerViewStateManager,
    val fragment: FeedFragment,
    val fragmentViewCallbackDispatcher: ListenerHub,
    val feedStateManager: FeedRecyclerViewStateManager,
    val userActionsSourceObserver: UserActionsSourceObserver,
    val feedLinearSnapHelper: FeedLinearSnapHelper,
    val aspectRatioUtils: AspectRatioLimits,
    val binding: SnappingListBinding,
    val screenPaddingsHelper: ScreenPaddingsHelper
) {
    /** The default post divider, drawn when the feed config names none. */
    val dividerConfig: FeedDividerDecoration.DividerConfig
        get() = FeedDividerDecoration.DividerConfig(activity, PostDivider())

    fun applyFeedType(type: FeedType) {
        // Any Grid variant and CompactLinear take the free-scrolling branch; Linear is the only
        // type the other branch accepts.
        val feedType = type is FeedType.Grid || type == FeedType.CompactLinear
        feedLinearSnapHelper.apply {
            if (feedType) {
                // Attaching null detaches the snap helper, so grid and compact feeds scroll freely
                // with the default touch slop.
                attach(null)
                feedRecycler.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
            } else {
                // Any type other than Linear that reaches this point throws, so a new FeedType has
                // to be placed in one of the two branches before it can be applied.
                if (type != FeedType.Linear) throw NoWhenBranchMatchedException()
                attach(feedRecycler)
                // Linear feeds snap item by item and use RecyclerView's paging touch slop.
                feedRecycler.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            }
        }
    }
}
