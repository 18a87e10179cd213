/*
 * Reacts to feed-type changes from FeedRecyclerViewStateManager by first posting the new type as
 * fragment result "FEED_TYPE_CHANGED" under key "FEED_TYPE_EXTRA", then calling the owner's
 * applyFeedType to reconfigure scrolling.
 */
package app.feed.paging

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import com.yandex.rhythm.feed.impl.type.FeedType

class FeedTypeChangeListener(
    private val owner: FeedViewController
) : FeedRecyclerViewStateManager.FeedTypeListener {

    override fun onFeedTypeChanged(feedType: FeedType) {
        with(owner) {
            fragment.setFragmentResult(
                "FEED_TYPE_CHANGED",
                bundleOf("FEED_TYPE_EXTRA" to feedType)
            )
            applyFeedType(feedType)
        }
    }
}
