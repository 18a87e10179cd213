/*
 * Shape of redirect_urls: the list, its entries and the base URL may all be null.
 */
package com.yandex.rhythm.core.startup

import com.squareup.moshi.Json

data class RedirectUrlsDto(
    @Json(name = "paths")
    val paths: List<String?>?,
    @Json(name = "web_base_url")
    val webBaseUrl: String?
)
