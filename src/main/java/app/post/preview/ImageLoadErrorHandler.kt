/*
 * Routes an image load failure to one of two reporters: the constructor used decides which field
 * is set, and the other stays null. Because the class is itself a function of ImageLoadException,
 * an instance can serve directly as a failure callback.
 */
package app.post.preview

import errors.ErrorReporter
import app.collection3.CollectionErrorReporter
import com.yandex.rhythm.image.error.ImageLoadException

/** Forwards an image load failure to the reporter this handler was created with. */
class ImageLoadErrorHandler : (ImageLoadException) -> Unit {
    private val errorReporter: ErrorReporter?
    private val collectionErrorReporter: CollectionErrorReporter?

    constructor(errorReporter: ErrorReporter) {
        this.errorReporter = errorReporter
        collectionErrorReporter = null
    }

    constructor(collectionErrorReporter: CollectionErrorReporter) {
        errorReporter = null
        this.collectionErrorReporter = collectionErrorReporter
    }

    override fun invoke(exception: ImageLoadException) {
        // When an ErrorReporter was given, the failure is reported as a product image error;
        // otherwise it is reported as a post preview error.
        if (errorReporter != null) {
            errorReporter.reportProductImageLoadError(exception)
        } else {
            if (collectionErrorReporter == null) {
                return
            }
            collectionErrorReporter.reportProductPostPreviewLoadError(exception)
        }
    }
}
