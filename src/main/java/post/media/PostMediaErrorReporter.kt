/*
 * Reports a failed post-media upload to the metrics reporter under the caller's service name,
 * choosing the reporting path by error type.
 */
package post.media

import analytics.Analytics
import analytics.report
import app.metrica.MetricaReporter
import app.network.call.reportSimpleError
import app.ui2.takeMessage
import com.yandex.rhythm.network.api.error.NetworkException

class PostMediaErrorReporter(private val reporter: MetricaReporter) {
    fun reportFailure(service: String, throwable: Throwable) {
        // Network errors go through the shared reportSimpleError path. Any other throwable is
        // reported at ERROR level with its own message, or with a fixed upload-failure text when
        // takeMessage gives null.
        if (throwable is NetworkException) {
            reporter.reportSimpleError(
                "post_media_creation",
                service,
                throwable
            )
        } else {
            reporter.report(
                message = throwable.takeMessage() ?: "Failed to upload media on post creation",
                source = "post_media_creation_error",
                service = service,
                level = Analytics.AnalyticsLevel.ERROR,
                throwable = throwable,
            )
        }
    }
}
