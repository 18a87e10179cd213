/*
 * Content kind enum; Json names map lowercase wire strings to constants.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public enum class PostContentType {
    @Json(name = "image")
    IMAGE,

    @Json(name = "video")
    VIDEO,
}
