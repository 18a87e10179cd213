package app.common

import feed.items.FeedPostItem
import feed3.FeedPresenter2
import feed3.FeedViewState

/**
 * A new state of a model's current one (its caller passes kind 6): gives each post of a
 * [FeedPresenter2] its subscription and favourite button states again, as they depend on the
 * business account.
 */
class ModelStateReducer(
    val kind: Int,
    val model: Any,
) : (FeedViewState) -> FeedViewState {
    override fun invoke(state: FeedViewState): FeedViewState {
        val resolver = (model as FeedPresenter2).feedConditionsResolver
        return state.copy(items = state.items.map { item ->
            val post = (item as? FeedPostItem)?.let { FeedPresenter2.findPost(state, it.postContent.postId) }
            if (item !is FeedPostItem || post == null) item else item.copy(
                postContent = item.postContent.copy(
                    subscriptionButtonState = resolver.subscriptionState(post.business?.businessId, post.business?.subscribed),
                    favoriteButtonState = resolver.resolvePostState(post),
                )
            )
        })
    }
}
