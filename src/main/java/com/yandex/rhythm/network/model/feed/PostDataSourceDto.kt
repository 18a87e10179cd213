package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Wire values are lowercase; "tg" maps to TELEGRAM, so renaming constants does not change the
 * JSON.
 */
public enum class PostDataSourceDto {
    @JsonName("manual")
    MANUAL,

    @JsonName("ads")
    ADS,

    @JsonName("instagram")
    INSTAGRAM,

    @JsonName("maps")
    MAPS,

    @JsonName("tg")
    TELEGRAM,
}
