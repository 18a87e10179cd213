package com.yandex.rhythm.network.model.business

import json.JsonName

import com.yandex.rhythm.network.model.feed.PostProductDto

/**
 * Response carrying the product created from a CreateProductDto.
 */
data class CreateProductResponse(
    @JsonName(name = "product")
    val product: PostProductDto,
)
