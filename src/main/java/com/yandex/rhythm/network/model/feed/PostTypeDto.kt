/*
 * The post kind read from JSON: "post" gives POST, and "product" gives PRODUCT.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public enum class PostTypeDto {
    @Json(name = "post")
    POST,
    @Json(name = "product")
    PRODUCT,
}
