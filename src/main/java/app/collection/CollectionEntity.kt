/*
 * Describes one collection with its covers, post count, visibility and edit flags, sharing link,
 * status, likes and author; sortId defaults to zero when not given.
 */
package app.collection

import app.status.CollectionStatus

data class CollectionEntity(
    val sortId: Long = 0,
    val collectionId: String,
    val displayName: String,
    val coverUrls: List<String>?,
    val smallCoverUrl: String?,
    val postsCount: Int,
    val isModifiable: Boolean,
    val isDefaultCollection: Boolean,
    val isPublic: Boolean,
    val sharingUrl: String?,
    val status: CollectionStatus?,
    val isLiked: Boolean,
    val likesCount: Long,
    val author: CollectionAuthorEntity?
)
