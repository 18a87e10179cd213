/*
 * Image load errors are sent to analytics as error-level reports and preload errors as warn-level
 * ones. Both go through one private helper that builds the filters and params. Connectivity
 * failures are only logged and never reported. FeedSource also gets its analytics feed type name
 * here.
 */
package ui

import analytics.Analytics
import analytics.report
import analytics.Analytics.AnalyticsLevel
import com.yandex.rhythm.image.error.ConnectivityImageLoadException
import com.yandex.rhythm.image.error.HttpImageLoadException
import com.yandex.rhythm.image.error.ImageLoadException
import app.post2.FeedSource
import logging.Logger
import app.metrica.MetricaReporter

/**
 * Merges the caller's params with layout_tag and error_code. error_code is the HTTP code for
 * HttpImageLoadException and null otherwise.
 */
private fun Analytics.reportEvent(
    level: AnalyticsLevel,
    e: ImageLoadException,
    controllerFilter: String,
    screenFilter: String,
    layoutTag: String?,
    params: Map<String, String>
) {
    // Connectivity failures stop here and are logged only when logging is enabled.
    if (e is ConnectivityImageLoadException) {
        if (Logger.isEnabled()) {
            Logger.w("ReporterExtensions", e.message, e)
        }
        return
    }

    report(
        e.message,
        controllerFilter,
        screenFilter,
        level,
        e.source,
        throwable = e.cause,
        params = params + mapOf(
            "layout_tag" to layoutTag,
            "error_code" to (e as? HttpImageLoadException)?.code?.toString()
        )
    )
}

/**
 * Example: sourcePrefix "feed" gives the controller filter "feed_image_load_error", with service
 * as the screen filter.
 */
fun Analytics.reportImageLoadError(
    exception: ImageLoadException,
    sourcePrefix: String,
    service: String,
    layoutTag: String? = null,
    additional: Map<String, String> = emptyMap()
) = reportEvent(
    level = AnalyticsLevel.ERROR,
    e = exception,
    controllerFilter = "${sourcePrefix}_image_load_error",
    screenFilter = service,
    layoutTag = layoutTag,
    params = additional
)

/** The same report in the named form that the business header's avatar errors use. */
fun reportImageLoadError(deps: Analytics, imageLoadException: ImageLoadException, source: String, message: String) =
    deps.reportImageLoadError(imageLoadException, source, message)

/**
 * Same path at WARN level, with an _image_preload_error filter and no layout tag.
 */
fun MetricaReporter.reportImagePreloadError(
    exception: ImageLoadException,
    sourcePrefix: String,
    service: String,
    additional: Map<String, String>
) = reportEvent(
    level = AnalyticsLevel.WARN,
    e = exception,
    controllerFilter = "${sourcePrefix}_image_preload_error",
    screenFilter = service,
    layoutTag = null,
    params = additional
)

// FeedSource to analytics feed type name
val FeedSource.feedTypeName
    get() = when (this) {
        is FeedSource.MainFeed -> "main_feed"
        is FeedSource.BusinessFeed -> "business_feed"
        is FeedSource.CollectionFeed -> "collection_feed"
        is FeedSource.SearchFeed -> "search_feed"
    }
