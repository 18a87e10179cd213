/*
 * Finds the view holder of a post by its id within a range of adapter positions. It reads the
 * items from the state manager and asks the RecyclerView for the holder at the matching position.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import feed.items.ErrorItem
import feed.items.FeedAdItem
import feed.items.FeedPostItem
import feed.items.FooterItem
import feed.items.LoadingItem
import feed.items.ShimmerItem

class FeedViewHolderLocator(
        private val feedRecycler: RecyclerView
        , private val recyclerViewStateManager: FeedRecyclerViewStateManager
) {
    fun findViewHolder(start: Int, end: Int, itemID: String): RecyclerView.ViewHolder? {
        val items = recyclerViewStateManager.items
        // Both bounds must be valid item indexes with end not below start; otherwise, including an
        // empty list, the result is null.
        if (!items.isEmpty() && (start >= 0 && start < items.size && end >= start && end < items.size)) {
            // The end is inclusive: start 3 and end 5 search items 3 to 5, and a match at sublist
            // index 1 maps to adapter position 4.
            val index = items.subList(start, Math.min(items.size, end + 1)).indexOfFirst {
                when (it) {
                    is FeedPostItem -> {
                        it.postContent.postId == itemID
                    }

                    // Only post items can match, so the id is never compared against the other
                    // kinds.
                    ErrorItem, FooterItem, LoadingItem, ShimmerItem, is FeedAdItem -> {
                        false
                    }
                }
            }
            return if (index < 0) {
                null
            } else feedRecycler.findViewHolderForAdapterPosition(index + start)
        }
        return null;

    }
}
