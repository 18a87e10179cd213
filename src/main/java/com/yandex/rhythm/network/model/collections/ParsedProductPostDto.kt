/*
 * Holds the post that ParseProductResponse carries: an id, its text and a list of the feed's
 * content items.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json
import com.yandex.rhythm.network.model.feed.PostContentDto

data class ParsedProductPostDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "content")
    val content: List<PostContentDto>,
    @Json(name = "text")
    val text: String,
)
