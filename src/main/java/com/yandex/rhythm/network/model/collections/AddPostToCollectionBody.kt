/*
 * Moshi body pairing a post id with an optional collection id.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json

data class AddPostToCollectionBody(
    @Json(name = "post_id") val postId: String,
    @Json(name = "collection_id") val collectionId: String? = null
)
