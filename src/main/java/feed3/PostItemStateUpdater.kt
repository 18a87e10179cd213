/*
 * Recomputes a post item's subscription, reaction and favourite button states from the presenter's
 * condition resolver, using the post found in the view state; an item whose post is absent is
 * returned unchanged.
 */
package feed3

import feed.items.FeedPostItem
import feed.items.PostOwner

class PostItemStateUpdater(
    val model: FeedPresenter2,
) : (FeedViewState, FeedPostItem) -> FeedPostItem {
    override fun invoke(state: FeedViewState, postItem: FeedPostItem): FeedPostItem {
        val post = FeedPresenter2.findPost(state, postItem.postContent.postId)
        return if (post != null) {
            val owner = postItem.postContent.owner
            // An owner that is not a business gives a null business id, which is passed on to
            // subscriptionState as is.
            val business = owner as? PostOwner.Business
            val subscriptionState = model.feedConditionsResolver.subscriptionState(business?.businessId, postItem.postContent.isSubscribed)
            val presenter = model
            val reactionState = presenter.feedConditionsResolver.resolvePostState(post)
            val feedType = presenter.feedTypeProvider.getFeedType()
            val favoriteState = presenter.feedConditionsResolver.isHiddenInFeed(feedType, post)
            postItem.withPostContent(
                postItem.postContent
                    .copy(subscriptionButtonState = subscriptionState, reactionState = reactionState, favoriteButtonState = favoriteState)
            )
        } else postItem
    }
}
