package com.yandex.rhythm.network.model.business

import json.JsonName

import com.yandex.rhythm.network.model.feed.ClickoutDto
import com.yandex.rhythm.network.model.feed.PostDataSourceDto
import com.yandex.rhythm.network.model.feed.PostStatusDto
import com.yandex.rhythm.network.model.media.PostMediaItemDto

/**
 * Request body for creating a post; "description" goes out as "text" and "items" as "media".
 * Clickouts alone may be null, while product ids are a list that may be empty.
 */
data class CreatePostDto(
    @JsonName(name = "text")
    val description: String,
    @JsonName(name = "media")
    val items: List<PostMediaItemDto>,
    @JsonName(name = "data_source")
    val dataSource: PostDataSourceDto,
    @JsonName(name = "business_id")
    val businessId: String,
    @JsonName(name = "clickouts")
    val clickouts: List<ClickoutDto>?,
    @JsonName(name = "status")
    val status: PostStatusDto,
    @JsonName(name = "product_ids")
    val productsIds: List<String>,
)
