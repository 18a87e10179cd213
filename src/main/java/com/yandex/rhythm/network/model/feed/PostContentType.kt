package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Constants map to the lowercase JSON strings "image" and "video" via JsonName.
 */
public enum class PostContentType {
    @JsonName("image")
    IMAGE,

    @JsonName("video")
    VIDEO,
}
