/*
 * Moshi decodes each lowercase snake_case source string from JSON into the matching enum constant.
 */
package com.yandex.rhythm.network.model.product

import com.squareup.moshi.Json

/** Data source of a product. */
enum class ProductDataSourceDto {
    @Json(name = "manual")
    MANUAL,

    @Json(name = "computer_vision")
    COMPUTER_VISION,

    @Json(name = "text_search")
    TEXT_SEARCH,
}
