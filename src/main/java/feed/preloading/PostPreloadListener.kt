package feed.preloading

import feed.items.FeedPostItem
import feed.post.ui.FeedPostPresenter
import slider.SliderItem

/**
 * Told about every post the feed binds, shows and drops, so it can load the content the user is
 * about to see and cancel what is no longer needed.
 */
interface PostPreloadListener {

    fun onBindViewHolder(viewHolder: FeedPostPresenter, position: Int, items: List<SliderItem<*>>)

    fun onPostBound(feedPostItem: FeedPostItem, position: Int, currentSliderPosition: Int)

    fun onPostAttached(feedPostItem: FeedPostItem?, position: Int, currentSliderPosition: Int)

    fun onPostDetached(position: Int, item: FeedPostItem)

    fun onDestroy()
}
