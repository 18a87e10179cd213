/*
 * Sealed IOException base giving every subclass a message, the request's RequestInfo and an
 * optional cause.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo
import java.io.IOException

public sealed class NetworkException(
    override val message: String,
    public val requestInfo: RequestInfo,
    override val cause: Throwable? = null
) : IOException(message, cause)
