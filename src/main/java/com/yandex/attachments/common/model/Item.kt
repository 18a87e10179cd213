/*
 * Holds an id, a string-to-string title map and a replaceable Payload, all three required.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: Map<String, String>,
    @Json(name = "payload")
    var payload: Payload
)
