/*
 * Serves as the image load error callback for product images, reporting each failure with the
 * "product" prefix.
 */
package feed.products.ui

import app.reporting.FeedReporterHolder
import com.yandex.rhythm.image.error.ImageLoadException
import ui.reportImageLoadError

 class ProductImageErrorHandler(private val reporter: FeedReporterHolder) :
    Function1<ImageLoadException, Unit> {
    /**
     * Reports to the products service, as the avatar listener does.
     */
    override fun invoke(e: ImageLoadException) {
        reporter.reporter.reportImageLoadError(
            exception = e,
            sourcePrefix = "product",
            service = "products"
        )
    }
}
