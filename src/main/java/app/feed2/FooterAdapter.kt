/*
 * Supplies a footer row for post, video and combined feeds that shows nothing and only records
 * which post precedes it. On bind it looks up the view holder one position above the footer and,
 * if that holder is a FeedPostPresenter, copies its post into the footer holder. Unbinding clears
 * that post.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import app.recyclerview.DisplayableItem
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedViewType
import com.yandex.rhythm.feed.impl.rv.PostAdapterViewType
import com.yandex.rhythm.feed.impl.rv.VideoAdapterViewType
import feed.items.FooterItem
import feed.post.ui.FeedPostPresenter
import delegates.AdapterDelegate as BaseMultiTypeAdapter

class FooterAdapter(private val recyclerView: RecyclerView) : BaseMultiTypeAdapter() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The footer is a bare View set to GONE, so it takes no layout space; only the holder's
        // postItem carries data.
        val footer = View(parent.context).apply { visibility = View.GONE }
        return FooterViewHolder(footer)
    }

    /**
     * Returns the ordinal of the FOOTER constant from the enum that matches the feed type, so each
     * feed kind reports its own footer view type number.
     */
    override fun getViewType(feedType: AdapterFeedType): Int {
        return when (feedType) {
            AdapterFeedType.POST -> PostAdapterViewType.FOOTER
            AdapterFeedType.VIDEO -> VideoAdapterViewType.FOOTER
            AdapterFeedType.ALL -> FeedViewType.FOOTER
        }.ordinal
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem) {
        viewHolder as FooterViewHolder
        item as FooterItem

        // For a footer at adapter position 5, this looks up the holder laid out at position 4.
        val position = viewHolder.bindingAdapterPosition - 1
        val previousViewHolder = recyclerView.findViewHolderForLayoutPosition(position)

        // Becomes null when no holder is laid out at that position or it is not a
        // FeedPostPresenter.
        viewHolder.postItem = (previousViewHolder as? FeedPostPresenter)?.post
    }

    override fun unbindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as FooterViewHolder
        // Cleared so a recycled footer holder does not keep the previous post.
        viewHolder.postItem = null
    }
}
