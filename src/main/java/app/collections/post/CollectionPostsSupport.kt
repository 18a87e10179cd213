package app.collections.post

import app.collection3.CollectionErrorReporter
import com.yandex.rhythm.network.api.error.NetworkException
import app.network.api.NetworkResult
import app.network.api.getOrThrow
import app.network.api.safeApiCall
import app.network.call.reportError
import logging.Logger

/** Server id of a collection; a null one stands for the default (favourites) collection. */
typealias CollectionId = String

/**
 * Runs one API call; network failures and thrown exceptions both come back as a failed Result.
 */
internal suspend fun <T> safeFlow(call: suspend () -> NetworkResult<T>): Result<T> =
    safeApiCall(call).getOrThrow()

/**
 * Reports that a product page could not be turned into a post, with the page's url.
 */
internal fun CollectionErrorReporter.reportParsingProductUrlError(exception: NetworkException, url: String) {
    reporter.reportError("collection_product_parsing", "collection", exception, mapOf("url" to url))
}

/**
 * Logs a failure of the collection code that has no request to report.
 */
internal fun CollectionErrorReporter.logError(service: String, throwable: Throwable) {
    if (Logger.isEnabled()) {
        Logger.e(service, "Collection operation failed", throwable)
    }
}
