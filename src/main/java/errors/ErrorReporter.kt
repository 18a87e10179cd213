package errors

import analytics.Analytics
import analytics.report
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

    /**
     * A product picture that failed to load, reported as "product_image_load_error".
     */
    fun reportProductImageLoadError(exception: ImageLoadException) =
        reporter.reportImageLoadError(exception, sourcePrefix = "product", service = "business_profile")

    /**
     * A failure of [service] with no more specific report, as "<service>_error".
     */
    fun reportError(service: String, throwable: Throwable) =
        reporter.report(throwable.message, "${service}_error", service, Analytics.AnalyticsLevel.ERROR, throwable = throwable)

    /**
     * A product that could not be created from [url], reported with the url.
     */
    fun reportProductCreationError(throwable: Throwable, url: String) =
        reporter.report(throwable.message, "product_creation_error", "business_profile", Analytics.AnalyticsLevel.ERROR, url = url, throwable = throwable)
}
