package subscriptions

import com.yandex.rhythm.post.PostMetadata
import feed3.ChangeSubscriptionCoroutine
import feed3.FeedPresenter2
import feed3.FeedViewState
import kotlinx.coroutines.launch

/**
 * The follow option of a post menu: changes the subscription to the business of [post].
 */
class PostSubscribeCoroutine(
    val model: FeedPresenter2,
    val kind: Int,
    val post: PostMetadata,
) : (FeedViewState) -> Unit {
    override fun invoke(state: FeedViewState) {
        when (kind) {
            else -> {
                // Nothing is launched when the post's business is no longer in the state.
                val business = state.getCollectionByPostId(post.postId) ?: return
                model.scope.launch {
                    ChangeSubscriptionCoroutine(post, business.businessId, model).run()
                }
            }
        }
    }
}
