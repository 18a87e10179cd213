package com.yandex.rhythm.feed.impl.rv

import feed.items.FeedItem
import feed.items.FeedPostItem

/**
 * Runs once the adapter shows [newItems]: keeps the viewport on the post that was first visible
 * in [oldItems], so items added or removed above it do not move the feed under the user.
 */
class FeedLayoutTransitionListener(
    private val stateManager: FeedRecyclerViewStateManager,
    private val oldItems: List<FeedItem>,
    private val newItems: List<FeedItem>,
    private val firstVisiblePosition: Int,
) : () -> Unit {

    override fun invoke() {
        // No post was first visible (-1, or a non-post row): nothing to keep in place.
        val anchor = oldItems.getOrNull(firstVisiblePosition) as? FeedPostItem ?: return
        val anchorId = anchor.postContent.postId
        val newPosition = newItems.indexOfFirst { it is FeedPostItem && it.postContent.postId == anchorId }
        if (newPosition >= 0 && newPosition != firstVisiblePosition) {
            stateManager.scrollToPosition(newPosition)
        }
    }
}
