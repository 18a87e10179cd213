package app.post

import com.yandex.rhythm.image.error.ImageLoadException
import feed.post.ui.FeedPostPresenter
import ui.feedTypeName
import ui.reportImageLoadError

class ImageErrorReporter(
    private val errorReporter: SliderPostDelegate
) : FeedPostPresenter.ImageLoadCallback {
    /**
     * Each callback reports under a fixed source label, tagged with the feed type from the
     * delegate's filter provider.
     */
    override fun onError(exception: ImageLoadException) {
        reportImageLoadError(
            errorReporter.errorReporter.reporter,
            exception,
            "navigation_button_product",
            feedTypeName(errorReporter.filterProvider.feedSource)
        )
    }

    override fun onRetry(exception: ImageLoadException) {
        reportImageLoadError(
            errorReporter.errorReporter.reporter,
            exception,
            "business_avatar",
            feedTypeName(errorReporter.filterProvider.feedSource)
        )
    }

    override fun onFallback(exception: ImageLoadException) {
        reportImageLoadError(
            errorReporter.errorReporter.reporter,
            exception,
            "author_avatar",
            feedTypeName(errorReporter.filterProvider.feedSource)
        )
    }
}
