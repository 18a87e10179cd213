package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * Price is split into integer and optional fractional parts, with the currency kept as a string.
 */
public data class PostProductPriceDto(
    @Json("currency") val currency: String,
    @Json("integer_part") val integerPart: Int,
    @Json("fractional_part") val fractionalPart: Int?,
)
