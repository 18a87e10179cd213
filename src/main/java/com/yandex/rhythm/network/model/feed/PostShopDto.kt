package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * Shop a product post comes from; displayUrl is the shop's address as shown to the user.
 */
public data class PostShopDto(
    @Json(name = "display_url") val displayUrl: String?,
)
