/*
 * Response wrapper whose single required post field holds the fetched feed post.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public data class PostGetResponse(
    @Json(name = "post") val post: FeedPostDto,
)
