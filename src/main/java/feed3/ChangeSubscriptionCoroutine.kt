/*
 * Starts a subscription change for a post's author by handing the subscriptions cache helper an
 * analytics event tagged "post" with the post id, plus an error callback that reports network
 * failures for this post and author.
 */
package feed3

import app.feed.SubscriptionsCacheHelper
import com.yandex.rhythm.post.PostMetadata

/**
 * Изменение состояния подписки
 *
 * @property metadata
 * @property businessId id автора поста
 * @property model
 */
class ChangeSubscriptionCoroutine(
    private val metadata: PostMetadata,
    private val businessId: String,
    private val model: FeedPresenter2
) {
    suspend fun run() {
        val controller: SubscriptionsCacheHelper = model.subscriptionsCacheHelper
        val event = model.baseEventData
            .withTags("post")
            .withParams { putString("post_id", metadata.postId) }
        val errorHandler = SubscriptionErrorReporter(model, metadata, businessId)
        controller.handleAction(businessId, metadata, event, errorHandler)
    }
}
