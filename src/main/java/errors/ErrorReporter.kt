package errors

import app.metrica.MetricaReporter
import com.yandex.rhythm.image.error.ImageLoadException
import ui.reportImageLoadError

/**
 * Hands error reports of a component to the app's analytics.
 */
class ErrorReporter(val reporter: MetricaReporter) {
    /**
     * A profile avatar that failed to load, reported as "avatar_image_load_error".
     */
    fun reportAvatarLoadError(exception: ImageLoadException) =
        reporter.reportImageLoadError(exception, sourcePrefix = "avatar", service = "profile")
}
