/*
 * Products block of a post: title, description, button labels and product items; only the business
 * button title may be null.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public data class PostProductsDto(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "button_title") val buttonTitle: String,
    @Json(name = "items") val items: List<PostProductDto>,
    @Json(name = "business_button_title") val businessButtonTitle: String?,
)
