package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

/**
 * Missing text fields decode to empty strings, but "subscribed" has no default, so the JSON must
 * always carry it.
 */
data class FeedBusinessDto(
    @Json("id")
    val id: String = "",
    @Json("public_id")
    val publicId: String = "",
    @Json("display_name")
    val displayName: String = "",
    @Json("avatar_url")
    val avatarUrl: String = "",
    @Json("subscribed")
    val subscribed: Boolean,
    @Json("site_url")
    val siteUrl: String?,
    @Json("short_site")
    val shortSite: String?,
)
