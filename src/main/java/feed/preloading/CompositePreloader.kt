/*
 * Passes every preload callback to each listener in preloaders, in list order. At construction it
 * registers a PreloaderDestroyObserver on the given lifecycle, so a lifecycle destroy reaches
 * every child's onDestroy without the caller passing it on.
 */
package feed.preloading

import androidx.lifecycle.Lifecycle
import feed.items.FeedPostItem
import feed.post.ui.FeedPostPresenter
import slider.SliderItem

class CompositePreloader(
    val preloaders: ArrayList<PostPreloadListener>,
    lifecycle: Lifecycle
) : PostPreloadListener {

    init {
        lifecycle.addObserver(PreloaderDestroyObserver(this))
    }

    override fun onBindViewHolder(viewHolder: FeedPostPresenter, position: Int, items: List<SliderItem<*>>) {
        preloaders.forEach {
            it.onBindViewHolder(viewHolder, position, items)
        }
    }

    override fun onPostBound(feedPostItem: FeedPostItem, position: Int, currentSliderPosition: Int) {
        preloaders.forEach {
            it.onPostBound(feedPostItem, position, currentSliderPosition)
        }
    }

    override fun onPostAttached(feedPostItem: FeedPostItem?, position: Int, currentSliderPosition: Int) {
        preloaders.forEach {
            it.onPostAttached(feedPostItem, position, currentSliderPosition)
        }
    }

    override fun onPostDetached(position: Int, item: FeedPostItem) {
        preloaders.forEach {
            it.onPostDetached(position, item)
        }
    }

    override fun onDestroy() {
        // Reached through PreloaderDestroyObserver when the lifecycle is destroyed, as well as by
        // any direct call.
        preloaders.forEach(PostPreloadListener::onDestroy)
    }

}
