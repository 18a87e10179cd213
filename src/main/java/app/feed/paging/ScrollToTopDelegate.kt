/*
 * Keeps the feed's RecyclerView, its state manager and fragment together with a ListLayoutManager
 * built from the recycler's context when the delegate is created.
 */
package app.feed.paging

import androidx.recyclerview.widget.RecyclerView
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager

class ScrollToTopDelegate(
    val feedRecycler: RecyclerView,
    val recyclerViewStateManager: FeedRecyclerViewStateManager,
    val fragment: FeedFragment
) {
    val scrollHelper = ListLayoutManager(feedRecycler.context)
}
