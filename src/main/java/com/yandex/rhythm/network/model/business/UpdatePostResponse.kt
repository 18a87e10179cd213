/*
 * Response wrapper that reads the returned "post" object into a FeedPostDto.
 */
package com.yandex.rhythm.network.model.business

import com.squareup.moshi.Json

import com.yandex.rhythm.network.model.feed.FeedPostDto

data class UpdatePostResponse(
    @Json(name = "post")
    val post: FeedPostDto,
)
