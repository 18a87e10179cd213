/*
 * A single Runnable whose type tag picks one of three jobs for its four untyped values. Tag 0
 * releases a texture view's surface, tag 1 finishes a batch request, and any other tag forwards a
 * load event to the player's load sink.
 */
package app.glue

import android.util.Pair
import android.view.Surface
import camera.CameraLog
import camera.SurfaceHandoff
import futures.FutureBridge
import loading.BatchRequester
import playback.PlayerCore
import source.LoadDetails
import source.LoadPayload
import source.MediaFeed

class MultiRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val view = first as TextureViewImpl
                CameraLog.debug("TextureViewImpl", "Safe to release surface.")
                val pending = view.pendingRelease
                if (pending != null) {
                    // The pending watcher is detached before the surface is released, and the
                    // field is cleared so it runs at most once.
                    pending.detachWatcher()
                    view.pendingRelease = null
                }
                (second as Surface).release()
                // References are cleared only if they still point to the objects released here, so
                // a newer resolver or handoff set in the meantime is kept.
                if (view.surfaceResolver === third as FutureBridge.Resolver?) {
                    view.surfaceResolver = null
                }
                if (view.surfaceHandoff === fourth as SurfaceHandoff?) {
                    view.surfaceHandoff = null
                }
            }
            1 -> {
                val result = first as Map<String, *>
                val requester = second as BatchRequester
                val success = third as LinkedHashMap<*, *>
                val failure = fourth as LinkedHashMap<*, *>
                val inFlight = requester.inFlight
                // Every key in the result leaves the in-flight set whether it succeeded or failed.
                // Listeners are called only for non-empty maps and skipped when no listener is
                // set.
                for (key in result.keys) {
                    inFlight.remove(key)
                }
                if (success.isNotEmpty()) {
                    requester.listener?.onSuccess(success)
                }
                if (failure.isNotEmpty()) {
                    requester.listener?.onFailure(failure)
                }
            }
            else -> {
                // The pair carries the nullable index and period key, which are unpacked into the
                // sink's onLoad arguments.
                val sink = (first as PlayerCore.ForwardingHandle).owner.loadSink
                val pair = second as Pair<*, *>
                sink.onLoad(
                    pair.first as Int?,
                    pair.second as MediaFeed.PeriodKey?,
                    third as LoadDetails,
                    fourth as LoadPayload
                )
            }
        }
    }
}
