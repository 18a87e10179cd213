/*
 * Renders placeholder rows for ShimmerItem entries and reports when the first one reaches the
 * screen. Binding registers a fade listener for the placeholder view with the viewport tracker.
 * Recycling removes that holder's entry, so a reused holder does not keep a stale listener. The
 * first-frame report is armed only while the histogram reporter is still waiting for first content
 * and the holder is at adapter position 0.
 */
package app.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.OneShotPreDrawListener
import app.recyclerview.DisplayableItem
import com.yandex.rhythm.R
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import feed.items.ShimmerItem
import feed.post.ui.ShimmerViewHolder
import app.histogram.FeedHistogramReporter

class FeedHistogramDelegate(
    private val snapScrollObservable: ViewportVisibilityTracker,
    private val feedHistogramReporter: FeedHistogramReporter,
) : FeedItemDelegate<ShimmerViewHolder, ShimmerItem> {

    override fun createViewHolder(parent: ViewGroup): ShimmerViewHolder =
        ShimmerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.feed_placeholder, parent, false)
        )

    /**
     * Every placeholder spans three columns, whatever the feed type.
     */
    override fun getSpanSize(feedType: AdapterFeedType): Int = 3

    override fun bindViewHolder(holder: ShimmerViewHolder, item: ShimmerItem) {

        val itemView = holder.itemView
        val shimmerView = itemView.findViewById<View>(R.id.feedPlaceholder)!!
        val listener =
            FadeScrollListener(shimmerView)
        snapScrollObservable.track(holder, listener)

        val waitingFirstFrame = feedHistogramReporter.isInState(FeedHistogramReporter.State.WAITING_FIRST_CONTENT)
        val firstItemInList = holder.bindingAdapterPosition == 0
        if (waitingFirstFrame && firstItemInList) {
            // The report waits until just before the next draw, so it marks when the placeholder
            // is actually drawn; the listener removes itself after one call.
            OneShotPreDrawListener.add(itemView) {
                feedHistogramReporter.report("first_frame", "placeholder")
            }
        }
    }

    override fun recycleViewHolder(holder: ShimmerViewHolder) {
        snapScrollObservable.listeners.remove(holder)
    }

    override fun attachViewHolder(holder: ShimmerViewHolder) {
        super.attachViewHolder(holder)
    }

    override fun isForItem(item: DisplayableItem) = item is ShimmerItem

    override fun handlePayload(
        holder: ShimmerViewHolder,
        item: ShimmerItem,
        payload: Any
    ): Boolean {
        super.handlePayload(holder, item, payload)
        return false
    }
}
