package com.yandex.rhythm.network.model.business

import json.JsonName

import com.yandex.rhythm.network.model.feed.ClickoutDto
import com.yandex.rhythm.network.model.feed.PostStatusDto
import com.yandex.rhythm.network.model.media.PostMediaItemDto

/**
 * Like CreatePostDto minus data source and business id, which this request never carries.
 * Clickouts alone may be null.
 */
data class UpdatePostDto(
    @JsonName(name = "text")
    val description: String,
    @JsonName(name = "media")
    val items: List<PostMediaItemDto>,
    @JsonName(name = "clickouts")
    val clickouts: List<ClickoutDto>?,
    @JsonName(name = "status")
    val status: PostStatusDto,
    @JsonName(name = "product_ids")
    val productsIds: List<String>,
)
