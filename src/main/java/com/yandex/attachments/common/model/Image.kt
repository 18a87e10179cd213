package com.yandex.attachments.common.model

import json.JsonClass
import json.JsonName

/**
 * Payload whose type string is "image"; url is required, and its format is not checked here.
 */
@JsonClass(generateAdapter = true)
data class Image(
    @JsonName(name = "url")
    val url: String
): Payload("image")
