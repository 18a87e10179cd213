/*
 * Request body for creating a product from a URL; sourceDto is sent under the "data_source" key.
 */
package com.yandex.rhythm.network.model.business

import com.squareup.moshi.Json

import com.yandex.rhythm.network.model.product.ProductDataSourceDto

data class CreateProductDto(
    @Json(name = "url")
    val url: String,
    @Json(name = "data_source")
    val sourceDto: ProductDataSourceDto,
)
