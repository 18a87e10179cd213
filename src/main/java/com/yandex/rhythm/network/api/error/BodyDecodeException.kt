/*
 * Reports a response body that failed to decode; the cause is required.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo

public class BodyDecodeException(
    message: String,
    requestInfo: RequestInfo,
    override val cause: Throwable,
) : NetworkException(message, requestInfo, cause)
