/*
 * Groups small function values used as state reducers and predicates. They set or clear the
 * create-post error and read a business owner's verified flag. They also decide which feed events
 * to skip, reset a feed view to a loading state, and mark collections as loading.
 */
package app.post3

import app.feed.collections.CollectionsFeedModel
import app.feed.posts.BusinessesChanged
import app.feed.posts.FeedEvent
import app.feed.posts.PostAddedToTop
import app.feed.posts.PostHidden
import app.feed.posts.PostsChanged
import app.feed.posts.PostsRemoved
import com.yandex.rhythm.R
import com.yandex.rhythm.business.post.create.CreatePostState
import com.yandex.rhythm.core.Text
import feed.items.PostOwner
import feed.items.ShimmerItem
import feed3.FeedViewState

object StateSelectorLambda {

    val errorTextSelector = fun (state: CreatePostState): CreatePostState {
        return state.copy(error = Text.Res(R.string.post_service_error_text, null))
    }

    val bindingIsProgressWithUpdate = fun (model: CreatePostState): CreatePostState {
        return model.copy(error = null)
    }

    val isVerifiedSelector = fun (owner: PostOwner.Business): Boolean {
        return owner.showVerified
    }

    /**
     * Every event type except PostAddedToTop is skipped. The when has no else branch, so each new
     * FeedEvent subtype needs a decision here.
     */
    val shouldSkipEventChecker = fun (event: FeedEvent): Boolean {
        return when (event) {
            is PostsChanged,
            is PostsRemoved,
            is PostHidden,
            is BusinessesChanged -> true
            is PostAddedToTop -> false
        }
    }

    /**
     * Shows two shimmer placeholders and clears the last-post and new-post flags, topic filters
     * and counters, so the feed restarts as if loading from scratch.
     */
    val feedStateChanger = fun (feedViewState: FeedViewState): FeedViewState {
        return feedViewState.copy(
            shimmerItems = listOf(ShimmerItem, ShimmerItem),
            showShimmers = true,
            lastPost = false,
            hasNewPosts = false,
            filterTopicInfo = LinkedHashMap(),
            unreadCounters = Any(),
        )
    }

    val bindingCollectionInfo = fun (loadingState: CollectionsFeedModel.LoadingState): CollectionsFeedModel.LoadingState {
        return loadingState.copy(isCollectionLoading = true)
    }
}
