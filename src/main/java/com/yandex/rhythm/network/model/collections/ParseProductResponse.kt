/*
 * Wraps the single parsed post that the response carries under the key post.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json

data class ParseProductResponse(
    @Json(name = "post")
    val post: ParsedProductPostDto,
)
