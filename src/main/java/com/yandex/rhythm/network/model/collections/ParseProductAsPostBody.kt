/*
 * Request body that sends one URL as the JSON field url.
 */
package com.yandex.rhythm.network.model.collections

import com.squareup.moshi.Json

data class ParseProductAsPostBody(
    @Json(name = "url")
    val url: String,
)
