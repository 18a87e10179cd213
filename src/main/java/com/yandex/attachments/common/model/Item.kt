package com.yandex.attachments.common.model

import json.JsonClass
import json.JsonName

/**
 * The payload is held as the Payload base type, so the actual subtype depends on the adapter that
 * Moshi resolves for Payload.
 */
@JsonClass(generateAdapter = true)
data class Item(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "title")
    val title: Map<String, String>,
    @JsonName(name = "payload")
    var payload: Payload
)
