/*
 * Sends a report of a collection and returns whether it went through, following the same flow as
 * the business report but with collection-specific keys. safeApiCall wraps the API call into a
 * NetworkResult, which is then split into success and failure. Only the failure branch has side
 * effects: it logs through the shared reporter under the collection_report_send prefix.
 */
package app.report

import app.network.api.NetworkResult
import app.network.api.isSuccess
import app.network.api.safeApiCall
import app.network.call.reportError
import app.report.errors.ReportErrorReporter
import app.report.model.ReportReason
import app.tracker.useractions.UserActionEventSourceMapper
import com.yandex.rhythm.core.tracker.UserActionEventSource
import com.yandex.rhythm.report.data.api.ReportApi

internal class CollectionReportInteractorImpl(
    private val api: ReportApi,
    private val errorReporter: ReportErrorReporter,
    private val userActionEventSourceMapper: UserActionEventSourceMapper
) {

    suspend fun reportCollection(
        collectionId: String,
        reason: ReportReason,
        source: UserActionEventSource
    ): Boolean {
        val response = safeApiCall {
            api.reportCollection(
                collectionId = collectionId,
                reason = reason.map(),
                eventSource = userActionEventSourceMapper.mapEventSource(source)
            )
        }
        when (response) {
            is NetworkResult.Success -> Unit
            is NetworkResult.Failure -> {
                val payload = mapOf(
                    "collection_id" to collectionId,
                    "reason" to reason.map().toString()
                )
                errorReporter.reporter.reportError(
                    sourcePrefix = "collection_report_send",
                    service = "report",
                    exception = response.exception,
                    additionalFields = payload
                )
            }
        }
        // The caller gets the result's isSuccess value. Any failure has already been logged by
        // this point, so callers need not report it again.
        return response.isSuccess
    }
}
