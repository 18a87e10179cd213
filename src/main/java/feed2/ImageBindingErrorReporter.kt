package feed2

import analytics.Analytics
import analytics.report
import app.metrica.MetricaReporter
import app.post2.FeedSource
import app.network.call.reportError
import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.image.error.ImageLoadException
import ui.feedTypeName
import ui.reportImageLoadError

class ImageBindingErrorReporter constructor(val reporter: MetricaReporter) {

    /**
     * Image load failures go to the dedicated image-error report; any other exception is logged as
     * an unhandled error with the layout tag attached.
     */
    fun reportBindingError(feedTag: String, filter: FeedSource, exception: Exception) {
        if (exception is ImageLoadException) {
            reporter.reportImageLoadError(
                exception = exception,
                sourcePrefix = "post",
                service = filter.feedTypeName,
                layoutTag = feedTag,
            )
        } else {
            // The feed tag is passed under the "layout_tag" key so the failing layout can be
            // identified in the report.
            reporter.reportUnhandledError(
                errorPlace = UNHANDLED_ERROR_DESCRIPTION,
                errorType = "post",
                feedType = filter.feedTypeName,
                level = Analytics.AnalyticsLevel.ERROR,
                exception = exception,
                additionalInfo = mapOf(
                    "layout_tag" to feedTag
                ),
            )
        }
    }

    /**
     * A post creation date the app cannot read is reported with the post it came from; the post is
     * kept without a date.
     */
    fun reportDateParseError(
        postId: String,
        djRequestId: String?,
        dateString: String,
        filter: FeedSource,
        throwable: Throwable,
    ) {
        reporter.report(
            throwable.message,
            "post_date_parse_error",
            filter.feedTypeName,
            Analytics.AnalyticsLevel.ERROR,
            throwable = throwable,
            params = mapOf(
                "post_id" to postId,
                "dj_request_id" to djRequestId,
                "date" to dateString,
            ),
        )
    }

    /** A post the server did not delete, with the feed it was deleted from. */
    fun reportPostDeleteError(postId: String, filter: FeedSource, exception: NetworkException) {
        reporter.reportError(
            sourcePrefix = "post_delete",
            service = filter.feedTypeName,
            exception = exception,
            additionalFields = mapOf("post_id" to postId),
        )
    }

    private companion object {

        const val UNHANDLED_ERROR_DESCRIPTION = "Unhandled error while binding an image"
    }
}

/**
 * Reports an exception that no handler took, as "<errorType>_unhandled_error" under the feed type,
 * with [errorPlace] as its message.
 */
private fun Analytics.reportUnhandledError(
    errorPlace: String,
    errorType: String,
    feedType: String,
    level: Analytics.AnalyticsLevel,
    exception: Exception,
    additionalInfo: Map<String, String>,
) = report(errorPlace, "${errorType}_unhandled_error", feedType, level, throwable = exception, params = additionalInfo)
