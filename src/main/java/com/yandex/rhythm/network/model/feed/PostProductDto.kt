package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * The JSON key "url" binds to siteUrl, and "price_info" to price; oldPrice may be absent.
 */
public data class PostProductDto(
    @Json("id") val id: String,
    @Json("title") val title: String,
    @Json("price_info") val price: PostProductPriceDto,
    @Json("old_price_info") val oldPrice: PostProductPriceDto?,
    @Json("content") val content: List<PostContentDto>,
    @Json("url") val siteUrl: String,
)
