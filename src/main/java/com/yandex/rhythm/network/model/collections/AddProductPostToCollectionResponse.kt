/*
 * Response holding the post and a nullable collection list that callers must null-check.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json
import com.yandex.rhythm.network.model.feed.FeedPostDto

data class AddProductPostToCollectionResponse(
    @Json(name = "post") val post: FeedPostDto,
    @Json(name = "collections") val collections: List<CollectionDto>?
)
