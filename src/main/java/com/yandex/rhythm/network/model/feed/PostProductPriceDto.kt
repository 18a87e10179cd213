/*
 * Price split into a required integer part and an optional fractional part, with a currency
 * string.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public data class PostProductPriceDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "integer_part") val integerPart: Int,
    @Json(name = "fractional_part") val fractionalPart: Int?,
)
