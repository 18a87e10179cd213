package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * The body is built from an event name and a post identifier.
 */
data class ClientEventBody(
    @JsonName(name = "event") val event: String,
    @JsonName(name = "post_id") val postID: String
) {

}
