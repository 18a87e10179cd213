package com.yandex.rhythm.network.model.collections

import P8.e_2
import com.yandex.rhythm.network.model.media.PostMediaItemDto

/**
 * Like AddPostToCollectionBody, but also sends the product's media items under "media".
 */
data class AddProductPostToCollectionBody(
    @e_2(name = "post_id") val postId: String,
    @e_2(name = "media") val items: List<PostMediaItemDto>,
    @e_2(name = "collection_id") val collectionId: String? = null
)
