/*
 * Runs one of nine jobs chosen by kind, with target and argument cast per branch. Kind 1 writes a
 * checksummed state file and records 0 or 1 with MetricsState.j. Kind 4 sends a magic link and
 * reports success or failure, and kind 6 sends a tracking batch and keeps it on failure. The
 * remaining kinds forward a surface result, finish a callback session, hand media to a playlist,
 * finish a scheduler job, deliver a view event or signal a ready camera session.
 */
package app.dispatch

import android.app.job.JobParameters
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import androidx.camera.core.c_2
import app.callbacks.CallbackSession
import app.camera.SessionStateCallbacks
import androidx.core.util.Consumer as ResultConsumer
import androidx.camera.core.SurfaceRequest
import playback.tracking.TrackingReporter
import logging.Logger as DebugLog
import logging.LogLevel
import app.player.PlaylistHandler
import app.text.StateEvent
import app.text.ViewListener
import app.interop.SwitchRunnable
import com.yandex.passport.internal.interaction.LiteRegistrationInteraction as r_2
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.pulse.metrics.MetricsState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.RejectedExecutionException
import java.util.zip.CRC32
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import ru.yandex.video.list_player_manager.model.MediaData

class IoTask(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : Runnable {

    override fun run() {
        val job = argument
        val source = target

        when (kind) {
            0 -> {
                // 3 is RESULT_SURFACE_ALREADY_PROVIDED: the request had a surface already.
                val result = SurfaceRequest.Result.of(SurfaceRequest.Result.RESULT_SURFACE_ALREADY_PROVIDED, job as Surface)
                (source as ResultConsumer<SurfaceRequest.Result>).accept(result)
            }
            1 -> {
                val monitor = MetricsState.j
                val file = source as File
                val bytes = job as ByteArray
                // The temporary path is the target path with ".tmp" appended, so a failed write
                // never truncates the existing file.
                val temp = File("${file.path}.tmp")
                var output: FileOutputStream? = null
                // The file holds an 8-byte big-endian CRC32 of the state, then the state itself;
                // it is written to a temporary file first and then renamed over the target.
                try {
                    output = FileOutputStream(temp)
                    val checksum = CRC32()
                    checksum.update(bytes)
                    // 8 bytes fit the long from CRC32.value, whose upper 32 bits are always zero.
                    val prefix = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN)
                    prefix.putLong(checksum.value)
                    output.write(prefix.array())
                    output.write(bytes)
                } catch (ioError: Throwable) {
                    try {
                        output?.close()
                        throw ioError
                    } catch (saveError: IOException) {
                        temp.delete()
                        monitor.record(1)
                        return
                    } catch (saveError: Throwable) {
                        temp.delete()
                        throw saveError
                    }
                }

                try {
                    output?.close()
                    // renameTo reports failure by returning false, so that case is turned into an
                    // IOException to share the failure path: delete, record 1, return.
                    if (!temp.renameTo(file)) {
                        throw IOException()
                    }
                    monitor.record(0)
                } catch (ioError: IOException) {
                    temp.delete()
                    monitor.record(1)
                    return
                } catch (ioError: Throwable) {
                    temp.delete()
                    throw ioError
                }

                // After a successful rename the temp path no longer exists, so this delete finds
                // nothing to remove.
                temp.delete()
            }
            2 -> {
                val session = source as CallbackSession
                session.finish()
                // The argument must be a non-null c_2; otherwise a NullPointerException or
                // ClassCastException is thrown after the session has already finished.
                Objects.requireNonNull(job)
                Objects.requireNonNull(job as c_2)
            }
            3 -> PlaylistHandler.handleItem(source as PlaylistHandler, job as MediaData)
            4 -> {
                val target = source as LiteTrack
                val state = job as r_2

                try {
                    val environment = target.requireEnvironment()
                    val language = state.contextUtils.getUiLanguage().orEmpty()
                    // The !! throws when no client credentials exist for this environment; the
                    // catch below reports that through onLinkSendFail.
                    val clientId = state.properties.getClientCredentials(environment)!!.clientId
                    val failUrl = state.clientChooser.getFrontendClient(environment).getMagicLinkRetpath(clientId, language)

                    if (DebugLog.isEnabled()) {
                        DebugLog.log(LogLevel.DEBUG, null, "retpath: $failUrl")
                    }

                    val trackPassportProcess = state.clientChooser.getBackendClient(environment)
                    // trackId!! also throws when the track has no id, and that too reaches
                    // onLinkSendFail.
                    val isSent = trackPassportProcess.sendMagicLink(target.trackId!!, failUrl)

                    // The track goes on unchanged: it keeps no resend counter of its own.
                    state.onLinkSentSuccess(target, isSent)
                } catch (error: Throwable) {
                    state.onLinkSendFail(target, error)
                }
                // Loading is set back to false after both success and failure.
                state.isLoading.postValue(false)
            }
            5 -> {
                val service = source as JobInfoSchedulerService
                val jobParams = job as JobParameters
                service.jobFinished(jobParams, false)
            }
            6 -> {
                val batch = source as TrackingReporter
                val queue = job as LinkedHashMap<*, *>
                val snapshot = runCatching {
                    // get() blocks this thread until the send finishes. Any failure, including
                    // interruption, is captured by runCatching instead of propagating.
                    batch.sender.send(listOf(queue)).get()
                }
                if (snapshot.exceptionOrNull() != null) {
                    // On failure the queue is serialized into pendingStore so it can be resent,
                    // and the method returns without counting it.
                    batch.pendingStore.save(batch.serializer.serialize(queue))
                }
                if (snapshot.isFailure) {
                    return
                }

                // Only successful sends are counted, and every flushInterval-th success submits
                // SwitchRunnable(13, …). With an interval of 10 that happens at the 10th, 20th, …
                // send. flushInterval must not be 0, or the remainder throws ArithmeticException.
                val completed = batch.sentCount.addAndGet(1L)
                if (completed % batch.flushInterval == 0L) {
                    try {
                        // A RejectedExecutionException, such as from a shut-down executor, skips
                        // that submission silently; the count still advances.
                        batch.executor.submit(SwitchRunnable(13, batch))
                    } catch (e: RejectedExecutionException) {
                    }
                }
            }
            7 -> {
                val entry = job as StateEvent
                val bound = source as ViewListener
                bound.onEvent(entry)
            }
            else -> {
                val callback = source as SessionStateCallbacks.Adapter
                val session = job as CameraCaptureSession
                // Any other kind is treated as a camera session becoming ready and forwarded to
                // the adapter's delegate.
                callback.delegate.onReady(session)
            }
        }
    }
}
