package app.post

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import com.yandex.rhythm.feed.impl.rv.PrimaryFeedViewType
import com.yandex.rhythm.feed.impl.rv.SecondaryFeedViewType
import com.yandex.rhythm.feed.impl.rv.TertiaryFeedViewType
import feed.items.LoadingItem
import feed.post.ui.LoadingItemViewHolder

class LoadingItemDelegate : FeedItemDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LoadingItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feed_progress, parent, false)
        )

    /**
     * Maps the feed type's ordinal to the matching LOADING view type and returns that constant's
     * ordinal as the span size.
     */
    override fun getSpanSize(feedType: AdapterFeedType): Int =
        when (feedType.ordinal) {
            0 -> PrimaryFeedViewType.LOADING
            1 -> SecondaryFeedViewType.LOADING
            2 -> TertiaryFeedViewType.LOADING
            else -> throw NoWhenBranchMatchedException()
        }.ordinal

    /**
     * Nothing is bound; the casts only fail fast if the adapter routes a wrong holder or item
     * here.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: DisplayableItem) {
        holder as LoadingItemViewHolder
        item as LoadingItem
    }

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
        holder as LoadingItemViewHolder
        RecyclerViewAdapterDelegate.Defaults.recycleViewHolder(holder)
    }

    override fun attachViewHolder(holder: RecyclerView.ViewHolder) {
        FeedItemDelegate.Defaults.recycleHolder(holder as LoadingItemViewHolder)
    }

    override fun isForItem(item: DisplayableItem) = item is LoadingItem

    override fun handlePayload(
        holder: RecyclerView.ViewHolder,
        item: DisplayableItem,
        payload: Any?
    ): Boolean {
        FeedItemDelegate.Defaults.bindWithPayload(holder as LoadingItemViewHolder, item as LoadingItem, payload)
        return false
    }
}
