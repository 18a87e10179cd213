/*
 * Sealed result of a concurrency arbiter call: Success holds a heartbeat period in seconds, Error
 * an optional message defaulting to null.
 */
package ru.yandex.video.ott.data.net.impl

import meta.Alias

import androidx.annotation.Keep

internal sealed class ConcurrencyArbiterApiImplResponse {

    @Keep
    data class Success(
            @Alias("heartbeat") val heartbeatSec: Long,
    ) : ConcurrencyArbiterApiImplResponse()

    @Keep
    data class Error(
            @Alias("error") val error: String? = null,
    ) : ConcurrencyArbiterApiImplResponse()
}
