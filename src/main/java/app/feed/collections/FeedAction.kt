/*
 * Defines the closed set of user and loading events that the collections feed dispatches as state
 * Actions. Because the interface is sealed, a when over FeedAction can cover every case. Only
 * FeedTypeChanged, GridPostClick and MenuOptionClick carry data.
 */
package app.feed.collections

import com.yandex.rhythm.feed.impl.type.FeedType
import com.yandex.rhythm.post.PostMetadata
import feed.state.Action

sealed interface FeedAction : Action {
    data object PullToRefresh : FeedAction
    data object ContentLoadingCompleted : FeedAction
    data object BackClick : FeedAction
    data class FeedTypeChanged(val feedType: FeedType) : FeedAction
    data object MenuButtonClick : FeedAction
    data object ShareCollectionClick : FeedAction
    data object AddProductPostClick : FeedAction
    data class GridPostClick(val post: PostMetadata) : FeedAction
    data class MenuOptionClick(val optionId: Int) : FeedAction
    data object LikeButtonClick : FeedAction
}
