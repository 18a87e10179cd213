package com.yandex.rhythm.network.model.collections

import P8.e_2
import com.yandex.rhythm.network.model.feed.PostContentDto

/**
 * Collection as sent by the server; previewItems defaults to an empty list when missing.
 */
data class CollectionDto(
    @e_2(name = "id") val id: String,
    @e_2(name = "display_name") val displayName: String,
    @e_2(name = "preview_items") val previewItems: List<PostContentDto> = emptyList(),
    @e_2(name = "number_of_posts") val postsCount: Int,
    @e_2(name = "modifiable") val isModifiable: Boolean,
    @e_2(name = "default_collection") val isDefaultCollection: Boolean,
    @e_2(name = "is_public") val isPublic: Boolean?,
    @e_2(name = "sharing_url") val sharingUrl: String?,
    @e_2(name = "author") val author: CollectionAuthorDto?,
    @e_2(name = "status") val status: CollectionPublicationStatusDto?,
    @e_2(name = "is_liked") val isLiked: Boolean?,
    @e_2(name = "likes") val likes: Long?
)
