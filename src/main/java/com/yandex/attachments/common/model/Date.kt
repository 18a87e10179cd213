/*
 * Holds one required string, stored under the JSON key default_date, and passes "date" to the
 * Payload constructor.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Date(
    @Json(name = "default_date")
    val defaultDate: String
): Payload("date")
