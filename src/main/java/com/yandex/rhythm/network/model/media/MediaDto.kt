package com.yandex.rhythm.network.model.media

import com.squareup.moshi.Json

/**
 * Media item of a post.
 */
data class MediaDto(
    @Json(name = "id") val id: String,
    @Json(name = "url") val url: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "type") val type: MediaTypeDto,
    @Json(name = "strm_video_id") val videoId: String?,
)
