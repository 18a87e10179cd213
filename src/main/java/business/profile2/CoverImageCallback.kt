/*
 * Forwards cover image loading events to the screen's coverImageController. On start it clears the
 * error and marks the cover as not loaded, and on success it marks the cover as loaded. On error
 * it reports the failure, stores it and also marks the cover as loaded. Every callback ends with
 * update() so the controller applies the new state.
 */
package business.profile2

import android.graphics.drawable.Drawable
import com.yandex.rhythm.image.error.ImageLoadException
import app.image2.ImageLoadListener
import ui.reportImageLoadError

internal class CoverImageCallback(private val prof: BusinessProfileScreen) : ImageLoadListener.ImageLoadCallback {
    override fun onError(exception: ImageLoadException) = with(prof) {
        errorReporter.reporter.reportImageLoadError(
            exception = exception,
            sourcePrefix = "business_cover",
            service = "business_profile"
        )
        coverImageController.error = exception
        coverImageController.isLoaded = true
        coverImageController.update()
    }

    override fun onSuccess(drawable: Drawable) = with(prof) {
        coverImageController.isLoaded = true
        coverImageController.update()
    }

    override fun onStart() = with(prof) {
        coverImageController.error = null
        coverImageController.isLoaded = false
        coverImageController.update()
    }
}
