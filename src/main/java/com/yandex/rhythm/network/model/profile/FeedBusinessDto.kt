/*
 * Moshi-mapped model of one business entry in a subscription list.
 */
package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

/**
 * subscribed, siteUrl and shortSite lack defaults and must be passed on every construction, while
 * both URLs may be null.
 */
data class FeedBusinessDto(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "public_id")
    val publicId: String = "",
    @Json(name = "display_name")
    val displayName: String = "",
    @Json(name = "avatar_url")
    val avatarUrl: String = "",
    @Json(name = "subscribed")
    val subscribed: Boolean,
    @Json(name = "site_url")
    val siteUrl: String?,
    @Json(name = "short_site")
    val shortSite: String?,
)
