/*
 * Holds everything needed to show one post in the feed: post fields plus optional business,
 * author, product and data-source details. As both a feed item and a post cover, the same value
 * can be passed wherever either interface is expected.
 */
package app.feed.posts

import datasource.PostDataSource
import app.feed.FeedSortOrder
import app.feed.FeedViewMode
import app.feed.FeedStatus
import app.post2.PostAuthorEntity
import app.post2.PostProductsInfoWithItems
import pkg.business.BusinessProfileEntity

/**
 * Because this is a data class, equality, hashing and copy cover every constructor field,
 * including the content and tags lists.
 */
data class FeedPostData(
    override val id: String,
    val djRequestId: String?,
    val business: BusinessProfileEntity?,
    val author: PostAuthorEntity?,
    val products: PostProductsInfoWithItems?,
    val reactionState: FeedStatus,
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
    val status: FeedSortOrder?,
    val shopDisplayUrl: String?,
    val type: FeedViewMode
) : FeedItem, PostCover2
