/*
 * Reports unavailable content for a request and carries no cause.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo

public class ContentUnavailableException(
    message: String,
    requestInfo: RequestInfo,
) : NetworkException(message, requestInfo)
