/*
 * Starts a load for each product image URL on a post's navigation button when its presenter is
 * bound, so those images are requested before they are shown. Failed loads are reported with the
 * post id, the request id and the current feed type name. The other callbacks do nothing.
 */
package feed.preloading

import app.feed.FeedFilterHolder
import com.yandex.rhythm.image.error.ImageLoadException
import feed.items.FeedPostItem
import feed.post.ui.FeedPostPresenter
import feed2.ImageBindingErrorReporter as FeedErrorReporter
import app.image2.CoilImageLoader
import app.image2.ImageSource
import slider.SliderItem
import ui.feedTypeName
import ui.reportImagePreloadError

class BadgeImagePreloader(private val imageLoader: CoilImageLoader, private val feedErrorReporter: FeedErrorReporter, private val filterProvider: FeedFilterHolder) : PostPreloadListener {
    override fun onBindViewHolder(viewHolder: FeedPostPresenter, position: Int, items: List<SliderItem<*>>) {
        // Nothing is loaded when the presenter has no bound item or post, or when the post has no
        // navigation button products or image URLs.
        viewHolder.boundItem?.post?.run {
            navigationButton?.products?.imageUrls?.forEach {
                // A null URL in the list is not skipped: it still starts a load, using
                // ImageSource.NullSource.
                val imageSource = it?.let { ImageSource.UrlSource(it) } ?: ImageSource.NullSource
                // Reports a failed preload of the navigation button's product image
                val listener: (ImageLoadException) -> Unit = { error ->
                    reportImagePreloadError(
                        feedErrorReporter.reporter,
                        error,
                        "navigation_button_product",
                        feedTypeName(filterProvider.filter),
                        mapOf("post_id" to postId, "dj_request_id" to djRequestId),
                    )
                }
                val cancel = imageLoader.launchLoad(imageSource, listener)
                // Each load's returned handle is added to the presenter's imageLoads, so the
                // presenter holds every load started here.
                viewHolder.imageLoads.add(cancel)
            }
        }
    }

    /**
     * Binding, attaching, detaching and destroying need no work in this preloader.
     */
    override fun onPostBound(feedPostItem: FeedPostItem, position: Int, currentSliderPosition: Int) = Unit

    override fun onPostAttached(feedPostItem: FeedPostItem?, position: Int, currentSliderPosition: Int) = Unit
    override fun onPostDetached(position: Int, item: FeedPostItem) = Unit
    override fun onDestroy() = Unit

}
