/*
 * Profile update body; both URLs default to null, so callers may pass only one.
 */
package com.yandex.rhythm.network.model.business

import com.squareup.moshi.Json

data class UpdateBusinessProfileDto(
    @Json(name = "avatar_url")
    val avatarUrl: String? = null,
    @Json(name = "cover_url")
    val coverUrl: String? = null,
)
