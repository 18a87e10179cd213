/*
 * Dispatches on `kind` to one of several small jobs, casting three untyped slots per branch. Kind
 * 0 serves a track lookup: a cache hit answers at once, otherwise the callback joins a pending
 * request for the same key or starts a new one. Starting a new request means registering it,
 * attaching a listener, and either preparing it or posting a failure notice. Kind 1 installs a
 * bitmap frame on an `EffectsApplier` and releases a latch. The remaining kinds scroll a
 * horizontal view, forward to `ck_2.a`, register a listener with its executor, or dispatch a
 * format to a callback.
 */
package app.tasks

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import app.tasks2.AdLoadFailureTask
import app.text.RunnableTask
import app.text.ViewListener
import app.util.Assertions
import callbacks.Callback
import com.yandex.passport.internal.ui.domik.identifier.o_2
import dispatch.Dispatcher
import download.ImageRequest
import format.MediaFormat2
import imaging.ImageLoader
import io.appmetrica.analytics.impl.ck_2
import logging.Logger
import media.transcode.BitmapFrame
import media.transcode.EffectsApplier
import platform.Constants
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

class SwitchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects the preload request, the loader that owns the cache and pending
                // map, and the callback to answer.
                val preloadRequest = first as Preloader.PreloadRequest
                val loader = second as DeletableAccountItemBinding
                val callback = third as DeletableAccountItemBinding.TrackCallback
                Logger.log("Running getTracks(), preloadRequest = ${preloadRequest}")
                // On a cache hit the callback gets the tracks and null, and no request is created.
                val cachedTracks = loader.cache.get(preloadRequest.cacheKey)
                if (cachedTracks != null) {
                    Logger.log("getTracks() cache hit,preloadRequest = ${preloadRequest}")
                    callback.invoke(cachedTracks, null)
                } else {
                    // A second lookup for the same key while the first is pending adds its
                    // callback, so one load answers both.
                    val existingRequest = loader.pendingRequests[preloadRequest.cacheKey]
                    if (existingRequest != null) {
                        Logger.log("getTracks() merge to existing request, preloadRequest = ${preloadRequest}")
                        existingRequest.callbacks.add(callback)
                    } else {
                        Logger.log("getTracks() new request, preloadRequest = ${preloadRequest}")
                        val newRequest = loader.PendingRequest(preloadRequest, callback)
                        // Looper comparison whose result is not used
                        Looper.myLooper() == loader.handler.looper
                        // The new request is registered under its `uri` before loading starts, so
                        // later lookups and cancels can find it.
                        loader.pendingRequests[newRequest.uri] = newRequest
                        val statement = PageFlagUpdateStatement(loader, newRequest)
                        val imageRequest = newRequest.imageRequest
                        // `checkState` requires that the image request has no listener yet, which
                        // rules out attaching a second one.
                        Assertions.checkState(imageRequest.listener == null)
                        imageRequest.listener = statement
                        val source = imageRequest.source
                        // With a source, a `Preparer` is built for it; without one, the listener
                        // is notified through a task posted to the request's handler.
                        if (source != null) {
                            imageRequest.preparer = ImageRequest.Preparer(source, imageRequest)
                        } else {
                            // No source to prepare: notify the listener on the request's handler
                            imageRequest.handler.post(AdLoadFailureTask(imageRequest, 3, statement))
                        }
                    }
                }
            }
            1 -> {
                val applier = first as EffectsApplier
                val bitmap = second as Bitmap
                val latch = third as CountDownLatch
                // The latch is counted down only after assignment, so a waiting thread sees the
                // new `frameListener`.
                applier.frameListener = BitmapFrame(bitmap)
                latch.countDown()
            }
            2 -> {
                val view = first as View
                val screen = second as o_2
                val container = third as ViewGroup
                // Views that are not `HorizontalScrollView` are left untouched.
                if (view is HorizontalScrollView) {
                    val config = screen.c.a.resources.configuration
                    // A layout direction of 1 scrolls to x 0; any other value scrolls to the
                    // container's measured width, for example 720 gives `smoothScrollTo(720, 0)`.
                    val targetX = if (config.layoutDirection == 1) 0 else container.measuredWidth
                    view.smoothScrollTo(targetX, 0)
                    // Posting to the view runs the follow-up task on the view's thread after the
                    // current message.
                    view.post(
                        RunnableTask(
                            4,
                            container
                        )
                    )
                }
            }

            3 -> ck_2.a(
                first as ck_2,
                second as String,
                third as Throwable
            )
            4 -> {
                val loader = first as ImageLoader
                // The same listener is added to the list and used as the key for its executor.
                loader.loaderState.listeners.add(third as ViewListener)
                loader.loaderState.executors[third as ViewListener] =
                    second as Executor
            }
            else -> {
                // Every `kind` above 4 forwards the format and callback to the referenced
                // dispatcher.
                val ref = first as Dispatcher.DispatcherRef
                ref.javaClass
                val value = Constants.value
                ref.dispatcher.dispatch(
                    second as MediaFormat2,
                    third as Callback
                )
            }
        }
    }
}
