package app.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import app.ui2.ViewDrawWaiter
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import feed.items.ShimmerItem
import feed.post.ui.ShimmerViewHolder
import feed.FeedHistogramReporter

class FeedHistogramDelegate(
    private val snapScrollObservable: ViewportVisibilityTracker<RecyclerView.ViewHolder>,
    private val feedHistogramReporter: FeedHistogramReporter,
) : FeedItemDelegate {

    override fun createViewHolder(parent: ViewGroup) =
        ShimmerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.feed_placeholder, parent, false)
        )

    /**
     * Shimmer placeholders always take a span size of 3 whatever the feed type.
     */
    override fun getSpanSize(feedType: AdapterFeedType): Int = 3

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: DisplayableItem) {

        item as ShimmerItem
        holder as ShimmerViewHolder

        val itemView = holder.itemView
        val shimmerView = itemView.findViewById<View>(R.id.feedPlaceholder)
        val listener =
            FadeScrollListener(shimmerView)
        // Every bind registers a fade listener; recycleViewHolder removes it.
        snapScrollObservable.track(holder, listener)

        // The first-frame timing stops only when the reporter is still waiting for a first frame
        // and this placeholder sits at adapter position 0.
        val waitingFirstFrame = feedHistogramReporter.isInPhase(FeedHistogramReporter.Phase.WAITING_FIRST_FRAME)
        val firstItemInList = holder.bindingAdapterPosition == 0
        if (waitingFirstFrame && firstItemInList) {
            // The histogram stops once this item view is drawn, not at bind time.
            ViewDrawWaiter(itemView) {
                feedHistogramReporter.stopHistogram(FeedHistogramReporter.Phase.FIRST_FRAME)
            }
        }
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
        holder as ShimmerViewHolder
        snapScrollObservable.remove(holder)
    }

    override fun attachViewHolder(holder: RecyclerView.ViewHolder) {
        FeedItemDelegate.Defaults.recycleHolder(holder as ShimmerViewHolder)
    }

    override fun isForItem(item: DisplayableItem) = item is ShimmerItem

    override fun handlePayload(
        holder: RecyclerView.ViewHolder,
        item: DisplayableItem,
        payload: Any?
    ): Boolean {
        FeedItemDelegate.Defaults.bindWithPayload(holder as ShimmerViewHolder, item as ShimmerItem, payload)
        return false
    }
}
