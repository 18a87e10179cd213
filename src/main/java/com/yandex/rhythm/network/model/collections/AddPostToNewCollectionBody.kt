/*
 * Body naming a new collection, its public flag, and the post it receives.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json

data class AddPostToNewCollectionBody(
    @Json(name = "display_name") val collectionName: String,
    @Json(name = "post_id") val postId: String,
    @Json(name = "is_public") val isPublic: Boolean
)
