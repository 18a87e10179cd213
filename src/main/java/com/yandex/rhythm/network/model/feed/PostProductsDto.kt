package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Only businessButtonTitle is nullable; items may be empty.
 */
public data class PostProductsDto(
    @JsonName("title") val title: String,
    @JsonName("description") val description: String,
    @JsonName("button_title") val buttonTitle: String,
    @JsonName("items") val items: List<PostProductDto>,
    @JsonName("business_button_title") val businessButtonTitle: String?,
)
