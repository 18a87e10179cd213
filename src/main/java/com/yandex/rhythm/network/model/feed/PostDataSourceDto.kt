/*
 * Post origin enum; each constant maps to a lowercase wire string, and TELEGRAM is read from "tg".
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public enum class PostDataSourceDto {
    @Json(name = "manual")
    MANUAL,

    @Json(name = "ads")
    ADS,

    @Json(name = "instagram")
    INSTAGRAM,

    @Json(name = "maps")
    MAPS,

    @Json(name = "tg")
    TELEGRAM,
}
