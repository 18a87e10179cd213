package com.yandex.attachments.common.model

import json.JsonClass
import json.JsonName

/**
 * Pack has the same id and title shape as Item, with a required list of items.
 */
@JsonClass(generateAdapter = true)
data class Pack(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "title")
    val title: Map<String, String>,
    @JsonName(name = "items")
    val items: List<Item>
)
