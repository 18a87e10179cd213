/*
 * Keeps a list video player manager in step with the feed. Posts register their video media by
 * adapter position and slider slot, the last reported post and slot become the manager's current
 * position, and detached posts lose their entries. lastPosition and lastOffset let repeated
 * reports be skipped. firstItemHandled lets a post's remaining slider media be registered once per
 * attach, on the first move from slot 0 to slot 1.
 */
package feed.preloading

import app.coroutines.ClearHiddenStatement
import feed.items.FeedPostItem
import feed.post.ui.FeedPostPresenter
import kotlinx.coroutines.launch
import slider.SliderItem
import slider.VideoSliderItem
import ui.listplayer.ItemPosition
import ui.listplayer.ListVideoPlayerManager
import ui.listplayer.OrderedItem

class FeedVideoPlaybackDelegate(
    private val videoPlayerManager: ListVideoPlayerManager
) : PostPreloadListener {

    /**
     * Starts at -1 so the first report at any non-negative position is acted on.
     */
    private var lastPosition = -1
    private var lastOffset: Int = 0
    private var firstItemHandled: Boolean = false

    override fun onBindViewHolder(viewHolder: FeedPostPresenter, position: Int, items: List<SliderItem<*>>) {
        // Only posts whose first slider item is a video register it, at slider slot 0 of this
        // adapter position with the post's item count as size.
        val item = items.firstOrNull() as? VideoSliderItem ?: return
        videoPlayerManager.updateItems(listOf(OrderedItem(ItemPosition(position, 0, items.size), item.data.mediaData)))
    }

    override fun onPostBound(feedPostItem: FeedPostItem, position: Int, currentSliderPosition: Int) {
        val sliderPosition = currentSliderPosition
        // lastOffset still holds the previous slot here because updatePosition runs after this
        // check. After an attach, moving from slot 0 to slot 1 registers items 1 to n-1 once;
        // later moves do not, until the next attach resets the flag.
        if (!firstItemHandled && lastOffset == 0 && sliderPosition == 1) {
            firstItemHandled = true
            val mapper = PostMediaMapper(position, feedPostItem)
            videoPlayerManager.updateItems(
                feedPostItem.items.subList(1, feedPostItem.items.size).mapIndexedNotNull { index, it -> mapper(index, it) }
            )
            updatePosition(position, sliderPosition, feedPostItem.items.size)
        } else {
            updatePosition(position, sliderPosition, feedPostItem.items.size)
        }
    }

    override fun onPostAttached(feedPostItem: FeedPostItem?, position: Int, currentSliderPosition: Int) {
        firstItemHandled = false
        feedPostItem?.run {
            updatePosition(position, currentSliderPosition, feedPostItem.items.size)
        }
    }

    override fun onPostDetached(position: Int, item: FeedPostItem) {
        val itemsByPosition = videoPlayerManager.itemsByPosition
        if (position >= 0) {
            if (itemsByPosition.isEmpty()) {
                return
            }
            val deletedItemPosition = ItemPosition(position, 0, 1)
            // Skips all work when no key could fall between slot 0 of this position and the start
            // of the next position.
            if (itemsByPosition.lastKey() >= deletedItemPosition && (ItemPosition(position + 1, 0, 1) >= itemsByPosition.firstKey())) {
                val tailMap = itemsByPosition.tailMap(deletedItemPosition)
                val iterator = tailMap.iterator()
                // The first key that reaches the next position is read but kept, which ends the
                // loop, so only this post's entries are removed.
                while (iterator.hasNext() && iterator.next().key < ItemPosition(position + 1, 0, 1)) {
                    iterator.remove()
                }
                videoPlayerManager.runWhenIdle()
                videoPlayerManager.notifyItemsChanged()
            }
        } else {
            // For a negative position, entries are matched by the media of the post's video items
            // instead, wherever they sit in the map.
            val mediaDataSet = item.items
                .filterIsInstance<VideoSliderItem>()
                .map { it.data.mediaData }
                .toSet()

            val iterator = itemsByPosition.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().value in mediaDataSet) {
                    iterator.remove()
                }
            }
            videoPlayerManager.runWhenIdle()
            videoPlayerManager.notifyItemsChanged()
        }
    }

    private fun updatePosition(position: Int, offset: Int, size: Int) {
        // Size takes no part in the check, so a report that differs only in size is ignored.
        if (position == lastPosition && offset == lastOffset) return
        lastPosition = position
        lastOffset = offset
        val newPosition = ItemPosition(position, offset, size)
        if (videoPlayerManager.currentPosition != newPosition) {
            videoPlayerManager.currentPosition = newPosition
            videoPlayerManager.runWhenIdle()
        }
    }

    override fun onDestroy() {
        videoPlayerManager.scope.launch {
            videoPlayerManager.ClearHiddenStatement()
        }
    }
}
