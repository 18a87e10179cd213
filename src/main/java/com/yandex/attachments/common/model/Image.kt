/*
 * Holds one required string under the JSON key url, passing "image" to Payload.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "url")
    val url: String
): Payload("image")
