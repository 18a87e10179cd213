package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * Only businessButtonTitle is nullable; items may be empty.
 */
public data class PostProductsDto(
    @Json("title") val title: String,
    @Json("description") val description: String,
    @Json("button_title") val buttonTitle: String,
    @Json("items") val items: List<PostProductDto>,
    @Json("business_button_title") val businessButtonTitle: String?,
)
