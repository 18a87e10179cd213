package com.yandex.rhythm.network.model.collections

import P8.e_2

/**
 * Request body for adding a post to a collection; a null collectionId leaves the target collection
 * unnamed.
 */
data class AddPostToCollectionBody(
    @e_2(name = "post_id") val postId: String,
    @e_2(name = "collection_id") val collectionId: String? = null
)
