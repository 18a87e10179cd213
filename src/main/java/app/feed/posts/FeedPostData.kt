package app.feed.posts

import app.datasource.PostDataSource
import app.feed.PostStatus
import app.feed.PostType
import app.feed.ReactionState
import app.post2.PostAuthorEntity
import app.post2.PostProductsInfoWithItems
import pkg.business.BusinessProfileEntity

/**
 * Feed post as cached and shown, built for one post id. Nullable fields such as business, author
 * and createdAt may be absent, so readers must handle null rather than assume a value.
 */
data class FeedPostData(
    override val id: String,
    val djRequestId: String?,
    val business: BusinessProfileEntity?,
    val author: PostAuthorEntity?,
    val products: PostProductsInfoWithItems?,
    val reactionState: ReactionState,
    val likesCount: Long,
    val text: String,
    val shareUrl: String?,
    val createdAt: Long?,
    val tags: List<String>,
    val displayUrl: String?,
    val navigateButtonUrl: String?,
    val navigateButtonText: String?,
    val content: List<FeedContent>,
    val isFavourite: Boolean,
    val dataSource: PostDataSource?,
    val status: PostStatus?,
    val shopDisplayUrl: String?,
    val type: PostType
) : FeedItem, PostCover2
