/*
 * Turns codec errors in a codec renderer into recovery attempts, choosing the strategy from
 * recoverOptions. onCodecError rethrows non-codec errors, then checks recoverAttempts against
 * maxRecoverAttempts for the counted strategies. It reports the error to the current tracking
 * observer, builds a fresh codec configuration, and asks the callback handler to stop, reset or
 * restart the codec. It releases after recovery in every outcome. recoverOptions must be assigned
 * before the first codec error, and nothing in this class resets recoverAttempts.
 */
package player.codec

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.util.Log
import com.google.android.exoplayer2.mediacodec.RecoverType
import errors.withoutStackTrace
import player.params.StreamManagerHolder
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.impl.tracking.TrackingObserver
import ru.yandex.video.player.impl.tracking.data.PlayerState
import util.Constants

/**
 * Base class for mediacodec operated renderers which are able to manage codec errors
 **/
@SuppressLint("LogNotTimber")
abstract class CodecRecoveryRenderer(
    trackType: Int,
    codecSelector: CodecConfigFactory.CodecSelector,
    eventListener: RendererListener,
    enableDecoderFallback: Boolean,
    assumedMinimumCodecOperatingRate: Float,
) : BaseCodecRenderer(
    trackType,
    codecSelector,
    eventListener,
    enableDecoderFallback,
    assumedMinimumCodecOperatingRate,
) {

    /**
     * Lateinit, so an error arriving before assignment fails with
     * UninitializedPropertyAccessException instead of recovering.
     */
    lateinit var recoverOptions: CodecErrorRecoverOptions

    /**
     * Compared with maxRecoverAttempts before each counted attempt; with the default limit of 0,
     * the first error in a counted branch throws.
     */
    var recoverAttempts = 0

    /**
     * When null, reportRecoveryError does nothing and recovery goes on unreported.
     */
    var renderListener: StreamManagerHolder? = null

    fun createRecoveryException(
        t: RuntimeException,
        cause: IllegalStateException,
    ): CodecRecoveryException {
        // Read once so the same codec info is given to both calls below.
        val codecInfo = codecInfo
        createDecoderException(cause, codecInfo)
        return CodecRecoveryException(t, codecInfo, recoverOptions)
    }

    fun createCodecConfig(): CodecConfigFactory.CodecConfig {
        // Below API level 23 the rate stays unset as -1f; otherwise streamFormats must be non-null
        // or the !! throws.
        val operatingRate = if (Constants.sdkInt < 23) {
            -1f
        } else {
            computeOperatingRate(this.operatingRate, streamFormats!!)
        }
        // Rates not above the assumed minimum are treated as unset
        val updatedOperatingRate = if (operatingRate <= fallbackRate) {
            -1f
        } else {
            // For example, with fallbackRate 30f a computed 60f is kept, while 30f becomes -1f.
            operatingRate
        }
        return buildCodecConfig(
            codecInfo,
            format,
            mediaCrypto,
            updatedOperatingRate,
        )
    }

    fun reportRecoveryError(cause: IllegalStateException) {
        renderListener?.let { streamTrackManager ->
            val exception: PlaybackException = createDecoderException(cause, codecInfo).withoutStackTrace()
            // No observer means the error is built but goes nowhere.
            val observer = streamTrackManager.streamManager.currentObserver()
            if (observer != null) {
                // Any observer that is not a TrackingObserver makes this cast throw
                // ClassCastException.
                val trackingObserver = observer as TrackingObserver
                // The player state is read from the observer and passed on together with the
                // stack-less exception, false and null.
                val state: PlayerState = trackingObserver.c.a()
                trackingObserver.b.m(state, exception, false, null)
            }
        }
    }

    final override fun onCodecError(e: IllegalStateException) {
        // Only errors that BaseCodecRenderer classifies as codec exceptions reach the strategies;
        // anything else propagates unchanged.
        if (!BaseCodecRenderer.isCodecException(e)) throw e

        when (recoverOptions.recoverType) {
            RecoverType.STOP_AND_RESTART -> {
                val cause = e as IllegalStateException
                // Checked before incrementing: with a limit of 2, attempts 0 and 1 proceed and the
                // third error throws.
                if (recoverAttempts >= recoverOptions.maxRecoverAttempts) throw throwRecoveryError(cause)

                Log.d("MediaCodecRenderer", "recover attempt by stop_restart made in render", e)
                // Counted before the restart, so an attempt whose restart fails still uses up the
                // budget.
                recoverAttempts++
                reportRecoveryError(cause)

                val codecConfig = createCodecConfig()

                // A null handler passes the nullable cast and skips the restart, but the finally
                // block still releases.
                try {
                    (callbackHandler as CodecCallbackHandler?)?.stopAndRestart(codecConfig)
                } catch (exception: RuntimeException) {
                    // A failed restart becomes a renderer exception wrapping the original cause,
                    // with the code 1000000.
                    throw createRendererException(createRecoveryException(exception, cause), format, false, 1000000)
                } finally {
                    // Runs after both success and failure of the restart.
                    releaseAfterRecovery()
                }
            }

            // Same flow as STOP_AND_RESTART, but the handler resets the codec instead of stopping
            // it.
            RecoverType.RESET_AND_RESTART -> {
                val cause = e as IllegalStateException
                if (recoverAttempts >= recoverOptions.maxRecoverAttempts) throw throwRecoveryError(cause)

                Log.d("MediaCodecRenderer", "recover attempt by reset_restart made in render", e)
                recoverAttempts++
                reportRecoveryError(cause)

                val codecConfig = createCodecConfig()

                try {
                    (callbackHandler as CodecCallbackHandler?)?.resetAndRestart(codecConfig)
                } catch (exception: RuntimeException) {
                    throw createRendererException(createRecoveryException(exception, cause), format, false, 1000000)
                } finally {
                    releaseAfterRecovery()
                }
            }

            RecoverType.RESTART_IF_RECOVERABLE -> {
                val cause = e as IllegalStateException
                // Besides the limit, only MediaCodec.CodecException qualifies; other
                // codec-classified errors throw at once.
                if (recoverAttempts >= recoverOptions.maxRecoverAttempts || cause !is MediaCodec.CodecException) {
                    throw throwRecoveryError(cause)
                }

                reportRecoveryError(cause)

                try {
                    val codecConfig = createCodecConfig()
                    (callbackHandler as CodecCallbackHandler?)?.let {
                        // When the handler reports the error as not recoverable in place, it falls
                        // back to a full reset and restart.
                        if (!it.restartIfRecoverable(cause, codecConfig)) {
                            it.resetAndRestart(codecConfig)
                        }
                    }
                } catch (exception: RuntimeException) {
                    throw createRendererException(createRecoveryException(exception, cause), format, false, 1000000)
                } finally {
                    releaseAfterRecovery()
                }
                // Reached only when the restart succeeded, because any exception above leaves the
                // method first.
                recoverAttempts++
            }

            // Neither limited nor counted: the codec is reset and released, and the branch always
            // ends by throwing.
            RecoverType.RESET_AND_RELEASE -> {
                val cause = e as IllegalStateException
                Log.d("MediaCodecRenderer", "reset_release due to error", cause)
                reportRecoveryError(cause)
                try {
                    (callbackHandler as CodecCallbackHandler?)?.reset()
                } catch (exception: RuntimeException) {
                    throw createRendererException(createRecoveryException(exception, cause), format, false, 1000000)
                } finally {
                    releaseOnError()
                }
                // Thrown even after a successful reset, with the code 4003.
                throw createRendererException(createDecoderException(cause, codecInfo), format, false, 4003)
            }

            // No recovery at all; the error is rethrown as a recovery error.
            RecoverType.DEFAULT -> throw throwRecoveryError(e)
            else -> {}
        }
    }

}
