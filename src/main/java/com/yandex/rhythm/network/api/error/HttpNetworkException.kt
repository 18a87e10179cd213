/*
 * Reports an HTTP failure by its status code; the cause defaults to null.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo

public class HttpNetworkException(
    public val code: Int,
    message: String,
    requestInfo: RequestInfo,
    cause: Throwable? = null,
) : NetworkException(message, requestInfo, cause)
