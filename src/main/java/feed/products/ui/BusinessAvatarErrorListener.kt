/*
 * Reports image load failures of the business avatar button through the shared feed reporter,
 * tagging each failure with the "business_avatar" source prefix.
 */
package feed.products.ui

import app.reporting.FeedReporterHolder
import com.yandex.rhythm.feed.impl.products.view.PostProductBusinessButtonView
import com.yandex.rhythm.image.error.ImageLoadException
import ui.reportImageLoadError

class BusinessAvatarErrorListener(
    val errorReporter: FeedReporterHolder
) : PostProductBusinessButtonView.ErrorListener {
    override fun onLoadError(e: ImageLoadException) {
        // The reporter is read from the holder on each failure, not captured once.
        errorReporter.reporter.reportImageLoadError(
            exception = e,
            sourcePrefix = "business_avatar",
            service = "products"
        )
    }
}
