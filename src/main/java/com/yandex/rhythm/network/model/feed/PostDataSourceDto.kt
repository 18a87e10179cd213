package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * Wire values are lowercase; "tg" maps to TELEGRAM, so renaming constants does not change the
 * JSON.
 */
public enum class PostDataSourceDto {
    @Json("manual")
    MANUAL,

    @Json("ads")
    ADS,

    @Json("instagram")
    INSTAGRAM,

    @Json("maps")
    MAPS,

    @Json("tg")
    TELEGRAM,
}
