package com.yandex.rhythm.network.api.model.error

import json.JsonName

/**
 * Error body shape: the name may be null, while the message must always be present.
 */
public data class ErrorResponse(
    @JsonName(name = "name") val name: String?,
    @JsonName(name = "message") val message: String,
)
