package fragment

import androidx.recyclerview.widget.RecyclerView
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import feed.items.FeedAdItem
import feed.items.FeedPostItem
import javax.inject.Provider

/**
 * Told of each range of rows that a feed adapter inserts ([count] rows at [start]): when no post or
 * ad stands before them (only loading, shimmer, error or footer rows), the new rows are the top of
 * the feed and the list scrolls to it. A whole new list (as many rows as the feed holds) scrolls
 * nothing.
 */
class FeedFragmentItemsInsertCallback(
    val recyclerViewStateManager: Provider<FeedRecyclerViewStateManager>,
    val recyclerView: RecyclerView,
) {

    fun onItemsInserted(start: Int, count: Int) {
        val allItems = recyclerViewStateManager.get().items
        if (allItems.size != count && allItems.take(start).none { it is FeedPostItem || it == FeedAdItem }) {
            recyclerView.scrollToPosition(0)
        }
    }
}
