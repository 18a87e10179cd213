/*
 * Runs one deferred step chosen by kind, pairing a target with an argument, both cast to the types
 * that kind requires. Most kinds forward the argument to a single call on the target. Kind 7 fans
 * a playback error out to a snapshot of observers, kind 8 enqueues a runnable with a capacity
 * check, kind 10 re-arms a text listener, and any kind outside 0 to 13 hands the argument to an
 * executor. A kind paired with the wrong target or argument fails with ClassCastException at run
 * time.
 */
package app.dispatch

import analytics.PlaybackListener
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.util.LongSparseArray
import android.view.Surface
import android.widget.EditText
import audio.AudioEvents
import cameracompat.SessionStateCallbacks
import checks.UrlChecker
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.videoeditor.TimelineView
import decoders.DecoderCounters
import executors.ExecutorHelper
import functional.Consumer
import imaging.ImageReaderSource
import imaging.LiveObservable
import java.util.concurrent.ExecutorService
import listplayer.ListPlayerController
import playerevents.PlaybackObserver
import playerlogging.logCall
import playlist.PlaylistManager
import reporting.ErrorReporter
import ru.yandex.video.list_player_manager.model.MediaData
import ru.yandex.video.player.PlaybackException
import runnables.ArgumentRunnable
import tasks.TaskCompletion
import thumbnails.ThumbnailBinder
import urlcheck.UrlCheckController
import videoevents.VideoEvents

class MultiTaskRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val reader = target as androidx.camera.core.d_2
                (argument as ImageReaderSource.Listener).incrementAndDispatch(reader)
            }

            1 -> {
                val callback = CallbackAdapter(4, argument as Surface)
                (target as Consumer).accept(callback)
            }

            2 -> (target as LiveObservable).liveData.attach(argument as LiveObservable.ObserverAdapter)
            3 -> {
                val binder = target as ThumbnailBinder
                // The bitmap is shown only while the binder still holds a request. A null image
                // view is skipped, and a null bitmap clears the image.
                if (binder.request != null) {
                    val imageView = binder.imageView
                    imageView?.setImageBitmap(argument as Bitmap?)
                }
            }

            4 -> PlaylistManager.onItemReady(target as PlaylistManager, argument as MediaData)
            5 -> {
                val timeline = target as TimelineView
                // Replacing the data does not redraw the view by itself; invalidate schedules the
                // redraw.
                timeline.d = argument as LongSparseArray<*>
                timeline.invalidate()
            }

            6 -> {
                val source = target as com.google.android.exoplayer2.source.ads.b_2
                source.n.stop(source, argument as com.google.android.exoplayer2.source.ads.b_2.d_2)
            }

            7 -> {
                val listener = target as ListPlayerController.PlayerListener
                val exception = argument as PlaybackException
                val logger = listener.logger
                val tag = listener.tag
                val item = listener.player.getItem()
                // When there is no item, the logged text is "null", because toString on a null
                // receiver returns that string in Kotlin.
                logger.logCall(tag, "onPlaybackError", item?.getUuid().toString())
                val observers = listener.player.observers
                val set: HashSet<*>
                // Observers are copied under their lock and notified outside it, so an observer
                // can register or unregister during its callback without disturbing the loop. The
                // copy is a HashSet, so order is not kept and duplicate entries are notified once.
                synchronized(observers.items) {
                    set = observers.items.toHashSet()
                }

                set.forEach { o ->
                    runCatching { (o as PlaybackObserver).onPlaybackError(exception) }
                        .exceptionOrNull()
                        ?.let { ErrorReporter.report(it, "notifyObservers") }
                }
            }

            8 -> {
                val queue = target as androidx.lifecycle.g_2
                val runnable = argument as Runnable
                // offer returns false when the queue cannot take more, and that case becomes an
                // exception. a() runs only after a successful enqueue.
                if (!queue.d.offer(runnable)) throw IllegalStateException("cannot enqueue any more runnables")
                queue.a()
            }

            9 -> {
                val completion = argument as TaskCompletion
                val messaging = target as FirebaseMessaging
                try {
                    // Any Exception from a() is passed to the completion instead of escaping the
                    // runnable.
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            10 -> {
                val binding = target as com.yandex.passport.internal.ui.domik.identifier.i_2
                val fragment = argument as com.yandex.passport.internal.ui.domik.identifier.g_2
                // The listener is removed first so that adding it back cannot register it twice.
                // It stays attached only while the text starts with "+": "+7…" keeps it, and "8…"
                // leaves it off.
                binding.d.removeTextChangedListener(fragment.p0)
                val phoneInput: EditText = binding.d
                if (phoneInput.text.toString().startsWith("+", ignoreCase = false)) {
                    phoneInput.addTextChangedListener(fragment.p0)
                }
            }

            11 -> {
                val dispatcher = target as AudioEvents.Dispatcher
                dispatcher.listener.onEnabled(argument as DecoderCounters)
            }

            12 -> (target as SessionStateCallbacks.ExecutorCallback).callback.onConfigureFailed(argument as CameraCaptureSession)
            13 -> {
                val dispatcher = target as VideoEvents.Dispatcher
                dispatcher.listener.onDecoderReleased(argument as String)
            }

            else -> {
                val controller = target as UrlCheckController
                val urlChecker = argument as UrlChecker
                val executor: ExecutorService = controller.executor
                // The checker runs later on the controller's executor, wrapped as an
                // ArgumentRunnable of kind 13, instead of on the current thread.
                ExecutorHelper.execute(executor, ArgumentRunnable(controller, 13, urlChecker))
            }
        }
    }
}
