/*
 * Reports a response body that failed to parse; the cause is non-null.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo

public class BodyParseException(
    message: String,
    requestInfo: RequestInfo,
    override val cause: Throwable,
) : NetworkException(message, requestInfo, cause)
