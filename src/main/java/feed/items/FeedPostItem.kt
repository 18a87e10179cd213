/*
 * A feed item that pairs a post's content with its slider items.
 */
package feed.items

import slider.SliderItem

data class FeedPostItem(
    val postContent: FeedPostContent,
    val items: List<SliderItem<*>>,
) : FeedItem
