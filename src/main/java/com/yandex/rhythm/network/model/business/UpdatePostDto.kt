/*
 * Request body for editing a post: CreatePostDto's fields without data_source and business_id,
 * using the same JSON keys, and only clickouts may be null.
 */
package com.yandex.rhythm.network.model.business

import com.squareup.moshi.Json

import com.yandex.rhythm.network.model.feed.ClickoutDto
import com.yandex.rhythm.network.model.feed.PostStatusDto
import com.yandex.rhythm.network.model.media.PostMediaItemDto

data class UpdatePostDto(
    @Json(name = "text")
    val description: String,
    @Json(name = "media")
    val items: List<PostMediaItemDto>,
    @Json(name = "clickouts")
    val clickouts: List<ClickoutDto>?,
    @Json(name = "status")
    val status: PostStatusDto,
    @Json(name = "product_ids")
    val productsIds: List<String>,
)
