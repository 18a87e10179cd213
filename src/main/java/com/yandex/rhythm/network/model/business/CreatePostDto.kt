/*
 * Request body for creating a business post; Moshi writes each property under its @Json key, not
 * its Kotlin name.
 */
package com.yandex.rhythm.network.model.business

import com.squareup.moshi.Json

import com.yandex.rhythm.network.model.feed.ClickoutDto
import com.yandex.rhythm.network.model.feed.PostDataSourceDto
import com.yandex.rhythm.network.model.feed.PostStatusDto
import com.yandex.rhythm.network.model.media.PostMediaItemDto

/**
 * Only clickouts may be null; description is sent as "text", items as "media", productsIds as
 * "product_ids".
 */
data class CreatePostDto(
    @Json(name = "text")
    val description: String,
    @Json(name = "media")
    val items: List<PostMediaItemDto>,
    @Json(name = "data_source")
    val dataSource: PostDataSourceDto,
    @Json(name = "business_id")
    val businessId: String,
    @Json(name = "clickouts")
    val clickouts: List<ClickoutDto>?,
    @Json(name = "status")
    val status: PostStatusDto,
    @Json(name = "product_ids")
    val productsIds: List<String>,
)
