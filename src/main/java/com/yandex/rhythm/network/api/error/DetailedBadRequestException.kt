/*
 * Reports a rejected request with a list of errors, each having an optional name and a message.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo

public class DetailedBadRequestException(
    message: String,
    requestInfo: RequestInfo,
    public val errors: List<Error>,
) : NetworkException(message, requestInfo) {
    public data class Error(
        val name: String?,
        val message: String,
    )
}
