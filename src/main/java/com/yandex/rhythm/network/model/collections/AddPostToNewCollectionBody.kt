package com.yandex.rhythm.network.model.collections

import P8.e_2

/**
 * Request body that creates a collection named collectionName and adds postId to it.
 */
data class AddPostToNewCollectionBody(
    @e_2(name = "display_name") val collectionName: String,
    @e_2(name = "post_id") val postId: String,
    @e_2(name = "is_public") val isPublic: Boolean
)
