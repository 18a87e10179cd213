/*
 * Wraps a lower-level IOException, narrowing the cause so it is always an IOException.
 */
package com.yandex.rhythm.network.api.error

import app.network.api.RequestInfo
import java.io.IOException

public class NetworkIOException(
    message: String,
    requestInfo: RequestInfo,
    override val cause: IOException,
) : NetworkException(message, requestInfo, cause)
