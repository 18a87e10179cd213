/*
 * Product shown in a post, with current price, optional old price, content items and a link;
 * siteUrl is read from the url key.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public data class PostProductDto(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "price_info") val price: PostProductPriceDto,
    @Json(name = "old_price_info") val oldPrice: PostProductPriceDto?,
    @Json(name = "content") val content: List<PostContentDto>,
    @Json(name = "url") val siteUrl: String,
)
