package app.business.ui

import android.graphics.drawable.Drawable
import com.yandex.rhythm.image.error.ImageLoadException
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import app.image2.ImageLoadListener
import ui.reportImageLoadError

/**
 * Passes cover image load callbacks to [BusinessScreenView]: failures are
 * reported, the cover state is updated on start and on success.
 */
class CoverCallbackAdapter(
    val presenter: BusinessScreenView,
) : ImageLoadListener.ImageLoadCallback {
    /**
     * Cover failures are reported, and loading ends with the error kept in the controller.
     */
    override fun onError(exception: ImageLoadException) {
        presenter.errorReporter.reporter.reportImageLoadError(
            exception = exception,
            sourcePrefix = "business_cover",
            service = "business",
        )
        presenter.coverImageController.error = exception
        presenter.coverImageController.isLoaded = true
        presenter.coverImageController.update()
    }

    /**
     * The loaded flag is cleared on each new load, so the controller does not show a previous
     * cover as loaded.
     */
    override fun onStart() {
        presenter.coverImageController.isLoaded = false
        presenter.coverImageController.update()
    }

    override fun onSuccess(drawable: Drawable) {
        // A successful load clears any earlier error before the cover is marked loaded.
        presenter.coverImageController.error = null
        presenter.coverImageController.isLoaded = true
        presenter.coverImageController.update()
    }
}
