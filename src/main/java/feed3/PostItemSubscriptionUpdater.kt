/*
 * Updates only a post item's favourite button state, from whether the post is hidden in the feed
 * type fixed at construction; an item whose post is missing from the state is returned unchanged.
 */
package feed3

import com.yandex.rhythm.feed.impl.type.FeedType
import feed.items.FeedPostItem

class PostItemSubscriptionUpdater(
    val model: FeedPresenter2,
    val feedType: FeedType,
) : (FeedViewState, FeedPostItem) -> FeedPostItem {
    override fun invoke(state: FeedViewState, postItem: FeedPostItem): FeedPostItem {
        val post = FeedPresenter2.findPost(state, postItem.postContent.postId)
        return if (post != null) {
            val isHidden = model.feedConditionsResolver.isHiddenInFeed(feedType, post)
            postItem.withPostContent(postItem.postContent.copy(favoriteButtonState = isHidden))
        } else postItem
    }
}
