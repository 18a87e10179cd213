package com.yandex.rhythm.network.model.collections

import P8.e_2
import com.yandex.rhythm.network.model.feed.FeedPostDto

/**
 * Response to adding a product post; collections may be null when the server omits them.
 */
data class AddProductPostToCollectionResponse(
    @e_2(name = "post") val post: FeedPostDto,
    @e_2(name = "collections") val collections: List<CollectionDto>?
)
