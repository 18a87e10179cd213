package com.yandex.rhythm.network.model.business

import json.JsonName

import com.yandex.rhythm.network.model.product.ProductDataSourceDto

/**
 * Request body for creating a product from a URL.
 */
data class CreateProductDto(
    @JsonName(name = "url")
    val url: String,
    @JsonName(name = "data_source")
    val sourceDto: ProductDataSourceDto,
)
