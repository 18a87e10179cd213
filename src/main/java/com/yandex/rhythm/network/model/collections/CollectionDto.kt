/*
 * Moshi model of one collection: name, post count, edit and default flags, visibility, sharing
 * link, author, status and likes.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json
import com.yandex.rhythm.network.model.feed.PostContentDto

/**
 * Only previewItems has a default, an empty list; nullable fields such as author, status and likes
 * need null checks.
 */
data class CollectionDto(
    @Json(name = "id") val id: String,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "preview_items") val previewItems: List<PostContentDto> = emptyList(),
    @Json(name = "number_of_posts") val postsCount: Int,
    @Json(name = "modifiable") val isModifiable: Boolean,
    @Json(name = "default_collection") val isDefaultCollection: Boolean,
    @Json(name = "is_public") val isPublic: Boolean?,
    @Json(name = "sharing_url") val sharingUrl: String?,
    @Json(name = "author") val author: CollectionAuthorDto?,
    @Json(name = "status") val status: CollectionPublicationStatusDto?,
    @Json(name = "is_liked") val isLiked: Boolean?,
    @Json(name = "likes") val likes: Long?
)
