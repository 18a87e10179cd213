/*
 * Hands upcoming slider images of the post in view to ImagesPreloader, and cancels them when that
 * post changes or leaves. onPostAttached records currentPost and cancels when a different post
 * arrives. onPostBound queues up to five image URLs, starting at the current slide. onPostDetached
 * and onDestroy cancel.
 */
package feed.preloading

import app.feed.ImagesPreloader
import feed.items.FeedPostItem
import feed.post.ui.FeedPostPresenter
import slider.ImageSliderItem
import slider.SliderItem

class NextImagesPreloader(
    private val imagesPreloader: ImagesPreloader,
) : PostPreloadListener {

    private var currentPost: FeedPostItem? = null

    override fun onBindViewHolder(viewHolder: FeedPostPresenter, position: Int, items: List<SliderItem<*>>) {
        // no op
    }

    override fun onPostBound(feedPostItem: FeedPostItem, position: Int, currentSliderPosition: Int) {
        // Returns when the slider is at the first slide or the last one. Example: with 4 items,
        // slide 2 goes on (4 <= 3 is false), but slide 3 returns (4 <= 4).
        if (currentSliderPosition <= 0 || feedPostItem.items.size <= currentSliderPosition + 1) {
            return
        }

        // The index counts from the current slide, so only that slide and the next four are
        // checked. Non-image slides in that window are dropped. Example: slide 2 of 10 covers
        // items 2 to 6.
        val images = feedPostItem.items.subList(currentSliderPosition, feedPostItem.items.size)
            .mapIndexedNotNull { index, item ->
                if (index < 5 && item is ImageSliderItem) {
                    item.data.imageUrl
                } else {
                    null
                }
            }
        imagesPreloader.setImageUrls(images)
    }

    override fun onPostAttached(feedPostItem: FeedPostItem?, position: Int, currentSliderPosition: Int) {
        // Attaching the same post again, or null twice, keeps its pending preloads running.
        if (currentPost == feedPostItem) {
            return
        }

        imagesPreloader.cancelAll()
        currentPost = feedPostItem
    }

    override fun onPostDetached(position: Int, item: FeedPostItem) {
        // Detaching any post other than currentPost leaves the preloads untouched.
        if (currentPost == item) {
            imagesPreloader.cancelAll()
            currentPost = null
        }
    }

    override fun onDestroy() {
        imagesPreloader.cancelAll()
    }
}
