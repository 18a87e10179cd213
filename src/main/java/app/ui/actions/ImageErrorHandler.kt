/*
 * Reports a failed product image load to the feed reporter, tagged with "product" and "products".
 */
package app.ui.actions

import app.reporting.FeedReporterHolder
import com.yandex.rhythm.image.error.ImageLoadException
import ui.reportImageLoadError

class ImageErrorHandler(private val errorReporter: FeedReporterHolder) : Function1<ImageLoadException, Unit> {
    override fun invoke(exception: ImageLoadException) {
        errorReporter.reporter.reportImageLoadError(exception, "product", "products")
    }
}
