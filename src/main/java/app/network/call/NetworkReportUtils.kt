/*
 * Turns a network failure into an analytics error report. reportError maps each NetworkException
 * subtype to a report tag, joins it to the caller's prefix as the source, and sends the message,
 * HTTP code, cause, URL and request id. Bad-request, unavailable-content, IO and cancellation
 * failures are only logged as warnings, and the function returns without reporting.
 * reportSimpleError forwards to reportError with no extra fields.
 */
package app.network.call

import analytics.Analytics
import analytics.report
import android.util.Log
import com.yandex.rhythm.network.api.error.BodyDecodeException
import com.yandex.rhythm.network.api.error.BodyParseException
import com.yandex.rhythm.network.api.error.ContentUnavailableException
import com.yandex.rhythm.network.api.error.DetailedBadRequestException
import com.yandex.rhythm.network.api.error.EmptyBodyException
import com.yandex.rhythm.network.api.error.HttpNetworkException
import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.network.api.error.NetworkIOException
import com.yandex.rhythm.network.api.error.RequestCancelledException
import com.yandex.rhythm.network.api.error.UnhandledNetworkException
import logging.Logger

fun Analytics.reportError(
    sourcePrefix: String,
    service: String,
    exception: NetworkException,
    additionalFields: Map<String, String> = emptyMap(),
) {
    // This when has no else, so it compiles only while it covers every NetworkException subtype,
    // and a new subtype needs a branch here. For example, with prefix "feed", a code of 503 gives
    // the source "feed_server_error" and 404 gives "feed_http_error".
    val (reportTag, message) = when (exception) {
        is BodyDecodeException -> "body_decode_error" to exception.message
        is BodyParseException -> "body_parse_error" to exception.message
        is EmptyBodyException -> "empty_body_error" to exception.message
        is HttpNetworkException -> when (exception.code) {
            in 500..599 -> "server_error"
            else -> "http_error"
        } to exception.message

        is UnhandledNetworkException -> "unhandled_network_error" to exception.message
        is DetailedBadRequestException,
        is ContentUnavailableException,
        is NetworkIOException,
        is RequestCancelledException -> {
            // These failures are only logged, not reported
            val logger = Logger
            if (logger.isEnabled() && logger.isEnabled()) {
                // The warning goes to logcat only, and only when the logger is enabled.
                Log.w("NetworkReportUtils", "Request failed due exception", exception)
            }
            return
        }
    }

    // error_code is the HTTP code as text, or null when none was recorded. additionalFields is
    // added last, so on a key clash its entry replaces error_code.
    report(
        message = message,
        source = "${sourcePrefix}_$reportTag",
        service = service,
        params = mapOf("error_code" to exception.requestInfo.httpCode?.toString()) + additionalFields,
        throwable = exception.cause,
        level = Analytics.AnalyticsLevel.ERROR,
        url = exception.requestInfo.url,
        requestId = exception.requestInfo.requestId
    )
}

internal fun Analytics.reportSimpleError(
    sourcePrefix: String,
    service: String,
    exception: NetworkException
) {
    reportError(
        sourcePrefix = sourcePrefix,
        service = service,
        exception = exception,
    )
}
