package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

/**
 * Account external links.
 */
data class AccountExternalLinks(
    @Json(name = "vk") val vk: String? = null,
    @Json(name = "telegram") val telegram: String? = null,
    @Json(name = "site") val site: String? = null,
    @Json(name = "short_site") val shortSite: String? = null,
)
