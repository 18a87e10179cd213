package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * The JSON key "url" binds to siteUrl, and "price_info" to price; oldPrice may be absent.
 */
public data class PostProductDto(
    @JsonName("id") val id: String,
    @JsonName("title") val title: String,
    @JsonName("price_info") val price: PostProductPriceDto,
    @JsonName("old_price_info") val oldPrice: PostProductPriceDto?,
    @JsonName("content") val content: List<PostContentDto>,
    @JsonName("url") val siteUrl: String,
)
