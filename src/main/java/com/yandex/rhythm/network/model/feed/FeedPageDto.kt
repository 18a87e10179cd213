package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * A missing next link leaves nextLink null; missing lists become empty.
 */
data class FeedPageDto(
    @JsonName(name = "posts") val posts: List<FeedPostDto> = emptyList(),
    @JsonName(name = "next") val nextLink: String? = null,
    @JsonName(name = "errs") val errors: List<String> = emptyList()
) {

}
