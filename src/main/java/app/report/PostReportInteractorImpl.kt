/*
 * Sends a report of a post and, once the server accepts it, hides that post from the feed. The
 * request goes through safeApiCall into a NetworkResult. Success starts the hide in the
 * hidden-feed interactor's own coroutine scope, while Failure logs the error with the post id and
 * mapped reason under the post_report_send prefix. The Boolean returned reflects the network
 * result alone, not the hide.
 */
package app.report

import app.feed.HiddenFeedItemInteractor
import app.feed.hideFeedItem
import app.network.api.NetworkResult
import app.network.api.isSuccess
import app.network.api.safeApiCall
import app.network.call.reportError
import app.report.errors.ReportErrorReporter
import app.report.model.ReportReason
import app.tracker.useractions.UserActionEventSourceMapper
import com.yandex.rhythm.core.tracker.UserActionEventSource
import com.yandex.rhythm.report.data.api.ReportApi
import kotlinx.coroutines.launch

internal class PostReportInteractorImpl(
    private val hiddenFeedItemInteractor: HiddenFeedItemInteractor,
    private val api: ReportApi,
    private val errorReporter: ReportErrorReporter,
    private val userActionEventSourceMapper: UserActionEventSourceMapper
) {

    suspend fun reportPost(
        postId: String,
        reason: ReportReason,
        source: UserActionEventSource
    ): Boolean {
        val response = safeApiCall {
            api.reportPost(
                postId = postId,
                reason = reason.map(),
                eventSource = userActionEventSourceMapper.mapEventSource(source)
            )
        }
        when (response) {
            is NetworkResult.Success -> {
                // A reported post is hidden from the feed
                hiddenFeedItemInteractor.feedItemScope.launch {
                    hiddenFeedItemInteractor.hideFeedItem(postId)
                }
            }
            is NetworkResult.Failure -> {
                val payload = mapOf(
                    "post_id" to postId,
                    "reason" to reason.map().toString()
                )
                errorReporter.reporter.reportError(
                    sourcePrefix = "post_report_send",
                    service = "report",
                    exception = response.exception,
                    additionalFields = payload
                )
            }
        }
        return response.isSuccess
    }
}
