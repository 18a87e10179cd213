package com.yandex.attachments.common.model

import json.JsonClass
import json.JsonName

/**
 * Payload whose type string is "date"; default_date is required and read as plain text, with no
 * date parsing here.
 */
@JsonClass(generateAdapter = true)
data class Date(
    @JsonName(name = "default_date")
    val defaultDate: String
): Payload("date")
