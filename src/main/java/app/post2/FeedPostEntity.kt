/*
 * Holds one feed post's stored fields, from text and likes to tags and display type. Many fields
 * are nullable; only id, text, reactionState, likesCount, tags, isFavourite and type are required.
 */
package app.post2

import app.feed.FeedSortOrder
import app.feed.FeedStatus
import app.feed.FeedViewMode
import datasource.PostDataSource

public data class FeedPostEntity(
    val id: String,
    val djRequestId: String?,
    val text: String,
    val reactionState: FeedStatus,
    val likesCount: Long,
    val businessId: String?,
    val authorId: String?,
    val shareUrl: String?,
    val createdAtMs: Long?,
    val tags: List<String>,
    val isFavourite: Boolean,
    val dataSource: PostDataSource?,
    val status: FeedSortOrder?,
    val shopDisplayUrl: String?,
    val type: FeedViewMode,
    val clickoutButton: PostClickoutEntity?,
)
