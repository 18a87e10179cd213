/*
 * Turns a post's slide into an OrderedItem only for video slides and returns null for all others,
 * taking the (index, item) arguments of an indexed mapping.
 */
package feed.preloading

import feed.items.FeedPostItem
import ui.listplayer.ItemPosition
import ui.listplayer.OrderedItem
import slider.SliderItem
import slider.VideoSliderItem

class PostMediaMapper(private val position: Int, private val feedPost: FeedPostItem): (Int, SliderItem<*>) -> OrderedItem? {
    override fun invoke(current: Int, post: SliderItem<*>): OrderedItem? {
        return when (post) {
            !is VideoSliderItem -> null
            else -> OrderedItem(
                itemPosition = ItemPosition(
                    listPosition = position,
                    sliderPosition = current + 1,
                    slides = feedPost.items.size,
                ),
                mediaData = post.data.mediaData
            )
        }
    }
}
