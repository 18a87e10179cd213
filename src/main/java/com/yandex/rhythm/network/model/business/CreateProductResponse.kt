/*
 * Response wrapper whose single "product" field is read into a PostProductDto.
 */
package com.yandex.rhythm.network.model.business

import com.squareup.moshi.Json

import com.yandex.rhythm.network.model.feed.PostProductDto

data class CreateProductResponse(
    @Json(name = "product")
    val product: PostProductDto,
)
