/*
 * Holds a target, an integer kind and a payload, and when run casts the target and payload to the
 * types that the kind selects and performs one delivery. Depending on the kind, that is a listener
 * callback, an observer broadcast, a DRM keys-loaded event, a capture session state dispatch, a
 * pending call completion or an HTTP execution. The casts are unchecked, so a kind paired with a
 * target or payload of the wrong type fails with ClassCastException only when run, not at
 * construction. Each instance acts only on its own three fields.
 */
package app.dispatch

import android.util.Pair

import calls.CallDispatch
import calls.CallStatus
import calls.PendingCall
import com.yandex.mobile.ads.impl.ValueMapForwarder
import com.yandex.mobile.ads.impl.FailureForwarder
import com.yandex.mobile.ads.impl.nj0
import com.yandex.mobile.ads.impl.p3_2
import com.yandex.mobile.ads.impl.ListenerSetUpdater
import com.yandex.mobile.ads.impl.wf1
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.CaptureOptionsController
import debug.DebugFlags
import drmsession.DrmSessionHost
import logging.Logger
import com.google.android.exoplayer2.source.MediaSource
import network.CallLoader
import preparing.PreparingTracker
import session.CaptureSession
import session.SessionEvent

import java.util.HashSet
import java.util.Objects

import ru.yandex.video.player.PlayerAnalyticsObserver
import okhttp3.Call

class ActionRunnable2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Runnable {

    override fun run() {
        // Kinds 0 to 9 have their own branches; any other value, including a negative one, reaches
        // the last branch, which expects a CallLoader and an okhttp Call.
        when (kind) {
            0 -> {
                (target as Source.Listener).onItem(payload as Item)
            }
            1 -> {
                val a1 = target as PreparingTracker
                val params = payload as PlayerAnalyticsObserver.PreparingParams
                if (DebugFlags.enabled) {
                    // When the manager has no item, the safe call yields null and toString logs
                    // the text null rather than throwing.
                    a1.logger.log(a1.tag, "onPreparingStarted", a1.manager.item?.uuid.toString())
                }
                val w1 = a1.manager.observers
                // Notify a snapshot so observers may change the set while being called.
                val observers = synchronized(w1.items) {
                    w1.items.toHashSet()
                }
                for (observer in observers) {
                    // runCatching catches every Throwable from one observer and logs it, so a
                    // failing observer does not stop the later ones in the snapshot from being
                    // called.
                    val result = runCatching {
                        observer.onPreparing(params)
                    }
                    val e1 = result.exceptionOrNull()
                    if (e1 != null) {
                        Logger.e(e1, "notifyObservers")
                    }
                }
            }
            2 -> {
                ValueMapForwarder.deliver(target as ValueMapForwarder, payload as Map<*, *>)
            }
            3 -> {
                FailureForwarder.deliver(target as FailureForwarder, payload as Throwable)
            }
            4 -> {
                ListenerSetUpdater.removeListener(target as HashSet<*>, payload as nj0)
            }
            5 -> {
                wf1.deliver(target as wf1, payload as p3_2)
            }
            6 -> {
                val d0 = (target as DrmSessionHost.Forwarder).outer.drmEvents
                val p1 = payload as Pair<Int, MediaSource.MediaPeriodId>
                d0.onDrmKeysLoaded(p1.first, p1.second)
            }
            7 -> {
                val h1 = target as CaptureSession
                // Throws NullPointerException before dispatch when the session has no state
                // callback.
                Objects.requireNonNull(h1.stateCallback)
                h1.stateCallback.dispatch(payload as SessionEvent)
            }
            8 -> {
                val a2 = payload as PendingCall.Outcome?
                val cancelled = (a2?.cancelled) ?: false
                val call = target as PendingCall
                // A cancelled outcome completes nothing and calls no callback.
                if (cancelled) {
                    call.javaClass
                } else {
                    val callback = a2?.callback
                    val invokeError = CallStatus.InvokeError
                    // The handler is completed with InvokeError before the callback's onComplete,
                    // so the callback sees the call already finished.
                    CallDispatch.complete(call.handler, invokeError, callback)
                    callback?.onComplete()
                }
            }
            9 -> {
                (target as CaptureOptionsController).complete(payload as CallbackToFutureAdapter.Completer<Any?>)
            }
            else -> {
                val loader = target as CallLoader
                val call = payload as Call
                // The cancelled flag is read just before executing; once cancelled, no request is
                // made and the loader's previous result is left as it was.
                if (!loader.cancelled) {
                    loader.result = loader.execute(call)
                }
            }
        }
    }
}
