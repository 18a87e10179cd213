/*
 * Moshi body adding a post with its media list; collection id is optional, null by default.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json
import com.yandex.rhythm.network.model.media.PostMediaItemDto

data class AddProductPostToCollectionBody(
    @Json(name = "post_id") val postId: String,
    @Json(name = "media") val items: List<PostMediaItemDto>,
    @Json(name = "collection_id") val collectionId: String? = null
)
