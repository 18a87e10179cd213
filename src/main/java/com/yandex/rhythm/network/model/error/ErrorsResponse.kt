/*
 * Wraps a list of error entries; the list defaults to null, so callers must handle its absence.
 */
package com.yandex.rhythm.network.model.error

import com.squareup.moshi.Json
import com.yandex.rhythm.network.api.model.error.ErrorResponse

data class ErrorsResponse(
    /**
     * Список ошибок
     */
    @Json(name = "errors")
    val errors: List<ErrorResponse>? = null,
)
