/*
 * Holds a post author's id and display name, plus an optional list of sized avatar images.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

data class PostAuthorDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "display_name")
    val displayName: String,
    @Json(name = "avatar_url")
    val avatarUrl: List<SizedContentDto.Image>?,
)
