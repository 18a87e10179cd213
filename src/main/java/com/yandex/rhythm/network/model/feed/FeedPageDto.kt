/*
 * One feed page: posts, an optional next link that is null by default, and error strings.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

data class FeedPageDto(
    @Json(name = "posts") val posts: List<FeedPostDto> = emptyList(),
    @Json(name = "next") val nextLink: String? = null,
    @Json(name = "errs") val errors: List<String> = emptyList()
) {

}
