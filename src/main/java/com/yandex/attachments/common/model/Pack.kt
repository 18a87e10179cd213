/*
 * Holds an id, a string-to-string title map and a list of Item, each under its same-named JSON
 * key.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Pack(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: Map<String, String>,
    @Json(name = "items")
    val items: List<Item>
)
