package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * Constants map to the lowercase JSON strings "image" and "video" via @Json.
 */
public enum class PostContentType {
    @Json("image")
    IMAGE,

    @Json("video")
    VIDEO,
}
