/*
 * Runs one deferred callback chosen by kind. Kind 0 checks FrameDropTracker counters for drop
 * bursts. The other kinds cast target and argument to the types their branch expects and hand them
 * to a listener, helper or registry. Nothing checks the casts against kind, so a caller must pair
 * each kind with matching types or run throws ClassCastException. Kind 0 reads the tracker's
 * baseline fields and then moves them forward, so each run is compared with the previous one.
 */
package app.playback2

import android.hardware.camera2.CameraCaptureSession
import camera.CameraController
import com.yandex.mobile.ads.impl.ag1
import com.yandex.mobile.ads.impl.StringForwarder
import com.yandex.mobile.ads.impl.StringForwarder2
import com.yandex.mobile.ads.impl.f72
import com.yandex.mobile.ads.impl.i6_2
import com.yandex.mobile.ads.impl.p3_2
import com.yandex.mobile.ads.impl.xf1
import com.yandex.mobile.ads.impl.yf1
import com.yandex.passport.internal.interaction.RegTrackInteraction
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.RegTrack
import concurrent.FailableTask
import java.io.IOException
import loading.ImageRequest
import logging.Logger
import ru.yandex.video.player.PlaybackException
import session.CaptureSessionHolder
import session.SessionCallbacks
import text.TextDispatcher
import com.google.android.exoplayer2.util.Util
import video.VideoEvents
import com.google.android.exoplayer2.video.VideoSize
import app.text.ViewListener

/**
 * kind decides what target and argument must be, and any kind outside 0–13 falls to the video-size
 * branch, whose argument must be a VideoSize.
 */
class EventDispatchRunnable(
  val target: Any,
  val kind: Int,
  val argument: Any
) : Runnable {
  override fun run() {
    val arg = this.argument
    val t = this.target
    when (this.kind) {
      0 -> {
        val tracker = t as FrameDropTracker
        val notifier = arg as Function1<PlaybackException, Unit>

        // New drops are the decoder's current count minus the stored baseline; a disabled renderer
        // (null counters) counts as 0.
        val now = System.currentTimeMillis()
        val aNew = (tracker.audioCounters?.droppedBufferCount ?: 0) - tracker.audioDroppedFrames
        val vNew = (tracker.videoCounters?.droppedBufferCount ?: 0) - tracker.videoDroppedFrames

        // A check time of 0 means the renderer was just enabled and has no baseline yet, so the
        // first run after enabling records one below and reports nothing.
        if (aNew > 0) {
          tracker.audioCheckTimeMs.takeIf { it > 0 }?.let {
            val periodMs = now - it
            // The threshold is 20 dropped frames per second of elapsed time, with integer
            // division: over 1500 ms it is 20*1500/1000 = 30, so 30 or more new drops report; over
            // 1499 ms it is 29.
            if (aNew >= 20 * periodMs / 1000) {
              Logger.log("audio frameDrop detected: $aNew frames per $periodMs ms")
              notifier(PlaybackException.FrameDropDetected("audio", aNew, periodMs))
            }
          }
        }

        if (vNew > 0) {
          tracker.videoCheckTimeMs.takeIf { it > 0 }?.let {
            val periodMs = now - it
            if (vNew >= 20 * periodMs / 1000) {
              Logger.log("video frameDrop detected: $vNew frames per $periodMs ms")
              notifier(PlaybackException.FrameDropDetected("video", vNew, periodMs))
            }
          }
        }

        // The baseline advances on every run, reported or not, so each report covers only the
        // interval since the previous run.
        tracker.audioCounters?.let {
          tracker.audioCheckTimeMs = now
          tracker.audioDroppedFrames = it.droppedBufferCount
        }

        tracker.videoCounters?.let {
          tracker.videoCheckTimeMs = now
          tracker.videoDroppedFrames = it.droppedBufferCount
        }
      }
      1 -> TextDispatcher.dispatchText(t as TextDispatcher, arg as String)
      2 -> {
        val request = t as ImageRequest
        request.errorListener.onError(request, arg as IOException)
      }
      3 -> {
        // Fragment's SpecialEffectsController is internal to the fragment library and keeps its
        // pending and running operations private.
        val controller = t
        val operation = arg
        fun operations(name: String) = Class.forName("androidx.fragment.app.SpecialEffectsController").getDeclaredField(name).apply { isAccessible = true }.get(controller) as MutableList<*>
        operations("pendingOperations").remove(operation)
        operations("runningOperations").remove(operation)
      }
      4 -> ag1.deliver(t as p3_2, arg as ag1<Any?>)
      5 -> StringForwarder.deliver(t as StringForwarder, arg as String)
      6 -> StringForwarder2.deliver(t as StringForwarder2, arg as String)
      7 -> f72.a_2.a(t as f72.a_2, arg as Exception)
      8 -> xf1.deliver(t as i6_2, arg as xf1<Any?>)
      9 -> yf1.deliver(t as yf1, arg as p3_2)
      10 -> {
        val p = t as RegTrackInteraction
        val track = arg as RegTrack
        // Any Throwable, Errors included, is caught here, unlike kind 11.
        try {
          // On failure the error goes to eventErrors and FALSE to isLoading; the success
          // callback is not invoked.
          val r = p.domikLoginHelper.phonishLogin(track)
          p.onSuccessReg.invoke(track, r)
        } catch (e: Throwable) {
          p.eventErrors.postValue(p.errors.exceptionToErrorCode(e))
          p.isLoading.postValue(java.lang.Boolean.FALSE)
        }
      }
      11 -> {
        val runnable = t as Runnable
        try {
          // Only Exception subclasses reach the starter's task onFailure; an Error thrown by the
          // runnable propagates out of run.
          runnable.run()
        } catch (e: Exception) {
          (arg as FailableTask.Starter).task.onFailure(e)
        }
      }
      12 -> {
        val controller = t as CameraController
        // The listener is removed from both the registered and the active collections, so neither
        // keeps it.
        controller.listenerRegistry.registered.remove(arg as ViewListener)
        controller.listenerRegistry.active.remove(arg)
      }
      13 -> SessionCallbacks.onSessionEvent((t as CaptureSessionHolder.StateCallback).callbacks, arg as CameraCaptureSession)
      else -> {
        val ref = t as VideoEvents.Dispatcher
        val sdkInt = Util.SDK_INT
        ref.listener.onVideoSizeChanged(arg as VideoSize)
      }
    }
  }
}
