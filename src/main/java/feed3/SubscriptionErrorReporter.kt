/*
 * Reports a failed subscribe request as an error with the business_subscribe prefix, using the
 * current feed type name as the service and adding the post id, business id and filter as extra
 * fields.
 */
package feed3

import ui.feedTypeName
import app.network.call.reportError
import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.post.PostMetadata

/**
 * Отправляет отчёт об ошибке подписки на автора поста.
 *
 * @property model
 * @property metadata
 * @property businessId id писателя постов
 */
class SubscriptionErrorReporter(
    private val model: FeedPresenter2,
    private val metadata: PostMetadata,
    private val businessId: String,
) : (NetworkException) -> Unit {

    override fun invoke(error: NetworkException) {
        val eventReporter = model.errorReporter
        // The filter is read when the error arrives, not when the reporter is created.
        val filter = model.filterProvider.filter
        val from = filter.feedTypeName
        eventReporter.reporter.reportError(
            sourcePrefix = "business_subscribe",
            service = from,
            exception = error,
            additionalFields = mapOf(
                "post_id" to metadata.postId,
                "business_id" to businessId,
                "filter" to filter.toString(),
            ),
        )
    }
}
