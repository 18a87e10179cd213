package feed.items

import subscription.ItemAnnotation
import app.feed.FeedSortOrder
import app.feed.FeedStatus
import datasource.PostDataSource
import feed.post.button.PostNavigationButtonData

/**
 * Данные поста в ленте.
 */
data class FeedPostContent(
    val postId: String,
    val djRequestId: String?,
    val description: String,
    val subscriptionButtonState: ItemAnnotation,
    val likesCount: Long,
    val reactionState: FeedStatus,
    val owner: PostOwner,
    val isSubscribed: Boolean,
    val createdAt: Long?,
    val tags: List<String>,
    val showShareButton: Boolean,
    val width: Int,
    val height: Int,
    val favoriteButtonState: FavoriteButtonState,
    val dataSource: PostDataSource?,
    val status: FeedSortOrder?,
    val isDislikeAvailable: Boolean,
    val isMenuVisible: Boolean,
    val navigationButtonData: PostNavigationButtonData?,
    val productsIds: List<String>?,
)
