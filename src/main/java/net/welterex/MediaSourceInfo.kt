package net.welterex

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * The player's load error policy for the loads of [url]: a load is retried at least [minRetries]
 * times, [retryDelayMs] apart; errors that ExoPlayer's default policy does not retry (a missing
 * file, a parse error) are not retried.
 */
class MediaSourceInfo(
    val url: String,
    minRetries: Int,
    private val retryDelayMs: Long,
) : DefaultLoadErrorHandlingPolicy(minRetries) {

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long =
        if (super.getRetryDelayMsFor(loadErrorInfo) == C.TIME_UNSET) C.TIME_UNSET else retryDelayMs
}
