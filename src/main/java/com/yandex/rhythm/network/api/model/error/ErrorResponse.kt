/*
 * Moshi model for an error body with an optional name and a required message.
 */
package com.yandex.rhythm.network.api.model.error

import com.squareup.moshi.Json

public data class ErrorResponse(
    @Json(name = "name") val name: String?,
    @Json(name = "message") val message: String,
)
