package net.playerutils

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import java.io.FileNotFoundException
import java.io.IOException

/**
 * The player's load error policy for the loads of [url]: a load is retried at least [minRetries]
 * times, [retryDelayMs] apart. Known errors (a missing file, a parse error, a cleartext request
 * that the device refuses, a loader fault) are ExoPlayer's default policy's: they are not retried.
 */
class MediaSourceInfo(
    val url: String,
    minRetries: Int,
    private val retryDelayMs: Long,
) : DefaultLoadErrorHandlingPolicy(minRetries) {

    /** The names of the known errors, as the load error reports give them. */
    val knownErrors: List<String> = KNOWN_ERRORS.map { it.name }

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long =
        if (super.getRetryDelayMsFor(loadErrorInfo) == C.TIME_UNSET) C.TIME_UNSET else retryDelayMs

    companion object {
        private val KNOWN_ERRORS = listOf(
            ParserException::class.java,
            FileNotFoundException::class.java,
            HttpDataSource.CleartextNotPermittedException::class.java,
            Loader.UnexpectedLoaderException::class.java,
        )

        /** Whether [error] or its cause is one of the known errors. */
        fun isKnownError(error: IOException): Boolean =
            KNOWN_ERRORS.any { it.isInstance(error) || it.isInstance(error.cause) }
    }
}
