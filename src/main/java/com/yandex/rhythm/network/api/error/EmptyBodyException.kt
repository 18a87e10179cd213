/*
 * Reports a response that arrived with no body; no cause is attached.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo

public class EmptyBodyException(
    message: String,
    requestInfo: RequestInfo,
) : NetworkException(message, requestInfo)
