/*
 * Pairs a media id with its type, without the url or dimensions.
 */
package com.yandex.rhythm.network.model.media

import com.squareup.moshi.Json

data class PostMediaItemDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: MediaTypeDto,
)
