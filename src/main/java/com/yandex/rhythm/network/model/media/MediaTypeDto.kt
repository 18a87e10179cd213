/*
 * Moshi maps the JSON strings image and video onto these constants.
 */
package com.yandex.rhythm.network.model.media

import com.squareup.moshi.Json

/** Available media type. */
enum class MediaTypeDto {
    @Json(name = "image")
    IMAGE,

    @Json(name = "video")
    VIDEO,
}
