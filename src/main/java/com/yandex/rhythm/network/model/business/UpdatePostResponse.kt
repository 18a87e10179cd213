package com.yandex.rhythm.network.model.business

import json.JsonName

import com.yandex.rhythm.network.model.feed.FeedPostDto

/**
 * Response wrapping the post returned after an update.
 */
data class UpdatePostResponse(
    @JsonName(name = "post")
    val post: FeedPostDto,
)
