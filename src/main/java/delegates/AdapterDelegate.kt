package delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import com.yandex.rhythm.feed.impl.rv.FeedViewType
import feed.items.FeedItem
import feed.items.FooterItem
import feed.items.LoadingItem

/**
 * A delegate of one of the combined feed's own view types ([FeedViewType]): it serves the item of
 * that type (the loading row or the footer).
 */
abstract class AdapterDelegate : RecyclerViewAdapterDelegate<RecyclerView.ViewHolder, DisplayableItem> {

    abstract fun getViewType(feedType: AdapterFeedType): Int

    open fun unbindViewHolder(viewHolder: RecyclerView.ViewHolder) {}

    override fun recycleViewHolder(viewHolder: RecyclerView.ViewHolder) = unbindViewHolder(viewHolder)

    override fun isForItem(item: DisplayableItem): Boolean =
        when (FeedViewType.entries[getViewType(AdapterFeedType.ALL)]) {
            FeedViewType.LOADING -> item == LoadingItem
            FeedViewType.FOOTER -> item == FooterItem
        }

    /** This delegate in a feed list, under its view type (the feed's adapter keys delegates by span size). */
    fun asFeedItemDelegate(): FeedItemDelegate<RecyclerView.ViewHolder, FeedItem> =
        object : FeedItemDelegate<RecyclerView.ViewHolder, FeedItem> {
            override fun getSpanSize(adapterFeedType: AdapterFeedType) = getViewType(adapterFeedType)
            override fun createViewHolder(parent: ViewGroup) = this@AdapterDelegate.createViewHolder(parent)
            override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: FeedItem) =
                this@AdapterDelegate.bindViewHolder(viewHolder, item)
            override fun recycleViewHolder(viewHolder: RecyclerView.ViewHolder) = unbindViewHolder(viewHolder)
            override fun isForItem(item: DisplayableItem) = this@AdapterDelegate.isForItem(item)
        }
}
