/*
 * Runs one of ten actions chosen by kind when executed, with item cast to the type that action
 * needs. Kinds 0 to 8 cancel futures, hide an overlay, notify playback observers, create a
 * batcher, sample volume, collapse a toolbar view or release capture surfaces; any other kind
 * calls DeferredTask.perform. Nothing is returned or rethrown from kind 4 observer callbacks,
 * while other branches let exceptions propagate to the executor.
 */
package app.dispatch

import androidx.appcompat.widget.Toolbar
import app.capture.CaptureSession
import app.collections.CollectionHelpers
import app.concurrent.FutureList
import app.config.DefaultConfig
import app.executor.DisplayHelper
import app.jobs.DeferredTask
import app.tasks2.AngleListener
import app.logging.Underflow
import app.observer.PlaybackObserver
import app.overlay.OverlayController
import app.playback.PlaybackManager
import app.text.SurfaceUsage
import app.tracking.ObserverScheduler
import app.volume.VolumeTracker

/**
 * kind and item are fixed by the constructor, so one instance always runs the same branch.
 */
class CancelTask : Runnable {
    val kind: Int
    val item: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.item = target
    }

    override fun run() {
        when (kind) {
            // cancel(true) permits interrupting the pending future if it is already running.
            0 -> (item as PlayerArguments).pendingFuture.cancel(true)
            1 -> (item as FutureList).cancel(true)
            2 -> {
                val listener = item as AngleListener
                // The listener's work is not run inline but handed to the task executor wrapped as
                // ActionRunnable(3, …).
                DisplayHelper.taskExecutor().execute(ActionRunnable(3, listener))
            }
            3 -> (item as OverlayController).setShown(false)
            4 -> {
                val session = item as PlaybackManager.Session
                // Logging runs only when debugging is on. The item's UUID may be null, and it is
                // logged as "null".
                if (DefaultConfig.debugEnabled) {
                    val logger = session.logger
                    val tag = session.logTag
                    val position = session.player.getItem()?.getUuid()
                    logger.log(tag, "onResumePlayback", "$position position=${session.player.position()}")
                }
                val observers = session.player.observers
                // The observers are copied into a HashSet while holding their lock, so callbacks
                // can change the registry without disturbing the loop. The copy drops duplicates
                // and does not keep registration order.
                val snapshot = synchronized(observers.items) { CollectionHelpers.toHashSet(observers.items) }
                for (event in snapshot) {
                    val attempt = runCatching {
                        (event as PlaybackObserver).onResumePlayback()
                    }
                    // A failing observer is reported under "notifyObservers" and the loop goes on,
                    // so one exception does not stop the others from being notified.
                    attempt.exceptionOrNull()?.let { error ->
                        Underflow.reportError(error, "notifyObservers")
                    }
                }
            }
            5 -> {
                val scheduler = item as ObserverScheduler
                scheduler.createBatcher()
            }
            6 -> {
                val controller = item as VolumeTracker
                val maxVolume = controller.audioManager.getStreamMaxVolume(3)
                // The level is the current volume as a fraction of the maximum for stream index 3,
                // for example 6 of 15 gives 0.4. A maximum of 0 makes the float division yield NaN
                // or Infinity rather than throw.
                controller.volumeLevel = controller.audioManager.getStreamVolume(3).toFloat() / maxVolume.toFloat()
            }
            7 -> {
                val toolbar = item as Toolbar
                val expanded = toolbar.N?.c
                // Nothing happens when the chain yields null.
                if (expanded != null) {
                    expanded.collapseActionView()
                }
            }
            8 -> {
                val capture = item as CaptureSession
                val preview = capture.surfaces
                // The whole surfaces collection of the capture session is passed to
                // SurfaceUsage.release.
                SurfaceUsage.release(preview)
            }
            else -> {
                (item as DeferredTask).perform()
            }
        }
    }
}
