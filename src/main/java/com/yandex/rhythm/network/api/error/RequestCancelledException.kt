/*
 * Reports a cancelled request, keeping the cancellation throwable as the non-null cause.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo

public class RequestCancelledException(
    message: String,
    requestInfo: RequestInfo,
    override val cause: Throwable,
) : NetworkException(message, requestInfo, cause)
