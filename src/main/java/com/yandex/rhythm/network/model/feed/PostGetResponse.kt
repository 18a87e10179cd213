package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Wraps the single post under the "post" key of the response body.
 */
public data class PostGetResponse(
    @JsonName("post") val post: FeedPostDto,
)
