/*
 * Moshi model of a collection's author: required id and name, optional list of sized avatar
 * images.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json
import com.yandex.rhythm.network.model.feed.SizedContentDto

data class CollectionAuthorDto(
    @Json(name = "id") val id: String,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "avatar_url") val avatarUrl: List<SizedContentDto.Image>?
)
