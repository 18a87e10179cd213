/*
 * Moshi enum of reaction states, each bound to its lowercase JSON string.
 */
package com.yandex.rhythm.network.model.reaction

import com.squareup.moshi.Json

enum class ReactionStateDto {

    @Json(name = "like")
    LIKE,

    @Json(name = "dislike")
    DISLIKE,

    @Json(name = "none")
    NONE,
}
