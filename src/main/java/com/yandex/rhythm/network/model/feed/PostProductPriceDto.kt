package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Price is split into integer and optional fractional parts, with the currency kept as a string.
 */
public data class PostProductPriceDto(
    @JsonName("currency") val currency: String,
    @JsonName("integer_part") val integerPart: Int,
    @JsonName("fractional_part") val fractionalPart: Int?,
)
