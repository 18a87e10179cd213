/*
 * Defines the closed set of feed events, each one an Action. Events that carry nothing are data
 * objects. The others carry the PostMetadata, item id, post id or position they refer to. A
 * handler can therefore branch on the concrete type and read the payload straight from it.
 */
package feed3

import app.feed.mapping.IndexedFeedItem
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.post.PostMetadata
import feed.state.Action

/**
 * Because the interface is sealed, a when over FeedAction can list every subtype and needs no else
 * branch; adding a subtype makes such a when fail to compile until it is handled.
 */
sealed interface FeedAction : Action {
    data object OpenSearchButtonClicked : FeedAction
    data class NavigationCollectionButtonClick(val collection: Collection, val postId: String) :
        FeedAction

    data object ErrorRefreshClick : FeedAction

    data object OpenMainFeedButtonClicked : FeedAction

    data object OnPullToRefresh : FeedAction

    data object FilterScrolled : FeedAction

    /**
     * optionId is a plain Int, so what it means depends on how the menu that sends it numbers its
     * options.
     */
    data class PostMenuOptionClick(val optionId: Int, val post: PostMetadata) : FeedAction
    data class PostMenuClick(val post: PostMetadata) : FeedAction
    data class LongPress(val itemId: String) : FeedAction
    data class PostSwitchDescriptionClick(val isExpanded: Boolean, val post: PostMetadata) :
        FeedAction

    data class PostStatusLabelClick(val postId: String) : FeedAction
    data class PostFavouriteClick(val post: PostMetadata, val isFavourite: Boolean) : FeedAction
    data class PostShareClick(val post: PostMetadata) : FeedAction
    data class PostClick(val post: PostMetadata) : FeedAction

    data class PostNavigationButtonClick(val post: PostMetadata) : FeedAction

    data class PostButtonClick(val post: PostMetadata) : FeedAction

    /**
     * Like, double-click and dislike identify the post by item id and postNumber rather than by
     * PostMetadata.
     */
    data class PostLikeClick(val itemId: String, val postNumber: Int) : FeedAction

    data class PostDoubleClick(val itemId: String, val postNumber: Int) : FeedAction

    data class PostSubscribeButtonClick(val post: PostMetadata) : FeedAction

    data class PostProfileClick(val post: PostMetadata) : FeedAction

    data class PostDislikeClick(val itemId: String, val postNumber: Int) : FeedAction

    /** The user moved the post's media slider to the media at [position]. */
    data class SelectMedia(val position: Int, val postId: String) : FeedAction

    /**
     * All three items are nullable, so a handler must check each one before reading it.
     */
    data class OnScrolledTill(
        val lastItem: IndexedFeedItem?,
        val firstItem: IndexedFeedItem?,
        val visibleItem: IndexedFeedItem?
    ) : FeedAction

    data class LongPressCancel(val itemId: String) : FeedAction

    data object LoadingErrorMessageShown : FeedAction
}
