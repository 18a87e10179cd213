/*
 * Supplies shimmer placeholder rows for ShimmerItem entries, each spanning three grid columns. The
 * shimmer content is built once when a holder is created, so binds and recycles leave it as is.
 */
package feed.delegates

import app.recyclerview.DisplayableItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import holders.LoadingViewHolder
import feed.items.ShimmerItem
import app.ui2.inflateRepeated

class LoadingItemDelegate : FeedItemDelegate<LoadingViewHolder, ShimmerItem> {

    override fun getSpanSize(adapterFeedType: AdapterFeedType): Int {
        return 3
    }

    override fun createViewHolder(parent: ViewGroup): LoadingViewHolder {
        return LoadingViewHolder(parent).apply {
            // Inflates the shimmer partial into the container as many times as the count given by
            // a dimension resource, which lets the count vary by configuration.
            binding.shimmerContainer.inflateRepeated(
                ui.R.layout.partial_shimmer,
                ui.R.dimen.draft_feed_shimmer_loading_count,
            )
        }
    }

    override fun recycleViewHolder(viewHolder: LoadingViewHolder) {
        // No state to clear beyond the default, since nothing is bound per item.
        super.recycleViewHolder(viewHolder)
    }

    override fun handlePayload(
        viewHolder: LoadingViewHolder,
        item: ShimmerItem,
        payload: Any,
    ): Boolean {
        return super.handlePayload(viewHolder, item, payload)
    }

    override fun isForItem(item: DisplayableItem): Boolean {
        return item is ShimmerItem
    }
}
