package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * Publication state of a post; value is the wire string, also used in feed filters.
 */
public enum class PostStatusDto(public val value: String) {
    @Json(name = "draft")
    DRAFT("draft"),
    @Json(name = "moderation")
    MODERATION("moderation"),
    @Json(name = "published")
    PUBLISHED("published"),
    @Json(name = "declined")
    DECLINED("declined"),
    @Json(name = "limited")
    LIMITED("limited"),
    @Json(name = "deleted")
    DELETED("deleted");

    public companion object {
        public fun find(value: String): PostStatusDto? = entries.firstOrNull { it.value == value }
    }
}
