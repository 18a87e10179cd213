/*
 * Network error whose required cause may be any Throwable, unlike the IOException-only
 * NetworkIOException.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo

public class UnhandledNetworkException(
    message: String,
    requestInfo: RequestInfo,
    override val cause: Throwable,
) : NetworkException(message, requestInfo, cause)
