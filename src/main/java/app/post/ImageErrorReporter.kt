/*
 * Forwards each image-load callback from a post presenter to the error reporter reached through
 * the slider delegate. Each callback is tagged with its own fixed source label and with the feed
 * type name of the current filter.
 */
package app.post

import com.yandex.rhythm.image.error.ImageLoadException
import feed.post.ui.FeedPostPresenter
import ui.feedTypeName
import ui.reportImageLoadError

class ImageErrorReporter(
    private val errorReporter: SliderPostDelegate
) : FeedPostPresenter.ImageLoadCallback {
    override fun onError(exception: ImageLoadException) {
        // The filter is read when the callback fires, so the reported feed type follows the
        // delegate's filter at that moment.
        errorReporter.errorReporter.reporter.reportImageLoadError(
            exception,
            "navigation_button_product",
            errorReporter.filterProvider.filter.feedTypeName
        )
    }

    override fun onRetry(exception: ImageLoadException) {
        errorReporter.errorReporter.reporter.reportImageLoadError(
            exception,
            "business_avatar",
            errorReporter.filterProvider.filter.feedTypeName
        )
    }

    override fun onFallback(exception: ImageLoadException) {
        errorReporter.errorReporter.reporter.reportImageLoadError(
            exception,
            "author_avatar",
            errorReporter.filterProvider.filter.feedTypeName
        )
    }
}
