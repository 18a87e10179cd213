/*
 * Forwards each avatar image load failure to the collection error reporter, tagged with the
 * collection_avatar source prefix and the collection service name.
 */
package app.feed.collections

import com.yandex.rhythm.image.error.ImageLoadException
import app.collection3.CollectionErrorReporter
import ui.reportImageLoadError

class AvatarLoadErrorHandler(
    private val errorReporter: CollectionErrorReporter
) : (ImageLoadException) -> Unit {
    override fun invoke(exception: ImageLoadException) {
        errorReporter.reporter.reportImageLoadError(
            exception = exception,
            sourcePrefix = "collection_avatar",
            service = "collection"
        )
    }
}
