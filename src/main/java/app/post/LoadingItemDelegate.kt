/*
 * Shows a progress row for LoadingItem entries. It binds no data and keeps no per-holder state, so
 * recycle and attach only defer to the interface defaults.
 */
package app.post

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import com.yandex.rhythm.R
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import com.yandex.rhythm.feed.impl.rv.PostAdapterViewType as PrimaryFeedViewType
import com.yandex.rhythm.feed.impl.rv.VideoAdapterViewType as SecondaryFeedViewType
import com.yandex.rhythm.feed.impl.rv.FeedViewType as TertiaryFeedViewType
import feed.items.LoadingItem
import feed.post.ui.LoadingItemViewHolder

class LoadingItemDelegate : FeedItemDelegate<LoadingItemViewHolder, LoadingItem> {
    override fun createViewHolder(parent: ViewGroup): LoadingItemViewHolder =
        LoadingItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feed_progress, parent, false)
        )

    /**
     * The span is the ordinal of a LOADING constant, chosen by the feed type's ordinal: 0 picks
     * the post view-type enum, 1 the video enum and 2 the generic feed enum. For example, if
     * LOADING were the fourth constant of the chosen enum, the span would be 3. Any other ordinal
     * throws NoWhenBranchMatchedException.
     */
    override fun getSpanSize(feedType: AdapterFeedType): Int =
        when (feedType.ordinal) {
            0 -> PrimaryFeedViewType.LOADING
            1 -> SecondaryFeedViewType.LOADING
            2 -> TertiaryFeedViewType.LOADING
            else -> throw NoWhenBranchMatchedException()
        }.ordinal

    /**
     * Nothing is bound.
     */
    override fun bindViewHolder(holder: LoadingItemViewHolder, item: LoadingItem) {
    }

    override fun recycleViewHolder(holder: LoadingItemViewHolder) {
        super.recycleViewHolder(holder)
    }

    override fun attachViewHolder(holder: LoadingItemViewHolder) {
        super.attachViewHolder(holder)
    }

    override fun isForItem(item: DisplayableItem) = item is LoadingItem

    override fun handlePayload(
        holder: LoadingItemViewHolder,
        item: LoadingItem,
        payload: Any
    ): Boolean {
        super.handlePayload(holder, item, payload)
        // Default payload handling runs, but the payload is never reported as handled.
        return false
    }
}
