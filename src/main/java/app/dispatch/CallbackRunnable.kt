/*
 * Holds a target, an integer kind and a payload, and when run casts both to the types that the
 * kind selects and performs one action. The actions include forwarding readings and sources to
 * listeners, processing an image and posting the outcome to the main executor, and starting or
 * cancelling a preview streaming chain as camera state changes. Others count ad pod loads, resolve
 * a passport deeplink, announce accounts to other apps and send a heartbeat tracking event.
 * Several branches keep state across runs only through fields of their target, such as the
 * watcher's flowStarted and flowFuture or the tracker's timers and counter. A target or payload of
 * the wrong type fails with ClassCastException at run time.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.SystemClock
import android.util.Log

import adpods.AdPodLoader
import camera2.CameraCallbacks
import camerastate.CameraInstance
import camerastate.ObservableState
import camerastate.StateMonitor
import chain.AsyncAdapter
import chain.ChainedFuture
import chain.Chains
import androidx.collection.ArrayMap as SmallMap
import com.yandex.mobile.ads.impl.WeakActivityHolder
import com.yandex.mobile.ads.impl.c11
import com.yandex.mobile.ads.impl.WeakActivityHolder2
import com.yandex.mobile.ads.impl.nj0
import com.yandex.mobile.ads.impl.p02
import com.yandex.mobile.ads.impl.ListenerSetUpdater
import com.yandex.mobile.ads.impl.wh_2
import com.yandex.mobile.ads.impl.x21
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import app.executor.DisplayHelper
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.exoplayer2.util.Util
import preview.PreviewPane
import preview.StreamStateWatcher
import preview.StreamingResult
import preview.StreamingWait
import previewflow.StreamingCheck
import processing.CaptureException
import processing.ImageProcessor
import processing.RequestRunnable
import tasks.ResultRunnable
import tracking.HeartbeatTracker
import tracking.TrackingEventFactory
import video.VideoEvents

import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.impl.Hc_2
import io.appmetrica.analytics.impl.ck_2

import java.util.ArrayList
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

import ru.yandex.video.ott.impl.TrackingEventType

class CallbackRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        // Any kind not listed, including a negative one, goes to the final branch, which reports a
        // DRM session release.
        when (kind) {
            0 -> {
                ((target as Reading).javaClass)
                (payload as StateMonitor.Observer).onChange((target as Reading))
            }
            1 -> {
                (target as Host.Listener).onSource(payload as Source)
            }
            2 -> {
                val k = target as ImageProcessor
                val s1 = payload as ImageProcessor.Input
                // The request is taken before processing, so the success runnable and every
                // failure runnable post back for the same request.
                val id = s1.request()
                try {
                    s1.request().javaClass
                    // A CaptureException is passed on unchanged, while OutOfMemoryError and
                    // RuntimeException are wrapped with a message. All three reach the main
                    // executor as a RequestRunnable of kind 0, and success goes as a
                    // ResultRunnable of kind 1. Other Errors are not caught here.
                    val doc = k.process(s1)
                    DisplayHelper.mainExecutor().execute(ResultRunnable(id, 1, doc))
                } catch (ex: CaptureException) {
                    DisplayHelper.mainExecutor().execute(RequestRunnable(id, 0, ex))
                } catch (oom: OutOfMemoryError) {
                    val ex = CaptureException("Processing failed due to low memory.", oom)
                    DisplayHelper.mainExecutor().execute(RequestRunnable(id, 0, ex))
                } catch (ex: RuntimeException) {
                    val ex2 = CaptureException("Processing failed.", ex)
                    DisplayHelper.mainExecutor().execute(RequestRunnable(id, 0, ex2))
                }
            }
            3 -> {
                val h = target as ObservableState.ObserverEntry
                // A snapshot that reaches an entry that is no longer active is dropped.
                if (h.active.get()) {
                    val state0 = payload as ObservableState.Snapshot
                    val idle = PreviewPane.StreamStatus.IDLE
                    val j: StreamStateWatcher = h.observer
                    val state = state0.state
                    // The closing, closed, releasing and released states go to the teardown branch
                    // below. Among the rest, only opening, open and pending open can start the
                    // flow; any other state leaves it as it is.
                    if (state != CameraInstance.State.CLOSING && state != CameraInstance.State.CLOSED
                            && state != CameraInstance.State.RELEASING && state != CameraInstance.State.RELEASED) {
                        // flowStarted makes repeated open-type snapshots start only one chain
                        // until a closing-type state clears it.
                        if ((state == CameraInstance.State.OPENING || state == CameraInstance.State.OPEN
                                    || state == CameraInstance.State.PENDING_OPEN) && !j.flowStarted) {
                            j.updateStatus(idle)
                            // The same list goes to both StreamingWait and StreamingResult, so the
                            // result handler sees what the waiting step adds.
                            val callbacks = ArrayList<Any?>()
                            val cameraInfo = j.cameraInfo
                            val head = ChainedFuture.of(CallbackToFutureAdapter.getFuture(StreamingWait(cameraInfo, j, callbacks)))
                            val check = StreamingCheck(j)
                            val direct = DisplayHelper.defaultExecutor()
                            // Each stage runs on the default executor: the wait future is followed
                            // by StreamingCheck, then by StepFunction wrapped as an async step.
                            val checked = Chains.transform(head, check, direct)
                            val step = StepFunction(2, j)
                            val direct2 = DisplayHelper.defaultExecutor()
                            val updateTask = Chains.transform(checked, AsyncAdapter(step), direct2)
                            // The final future is stored so that a later closing-type state can
                            // cancel the whole chain.
                            j.flowFuture = updateTask
                            val eventsHandler = StreamingResult(cameraInfo, j, callbacks)
                            // The Relay hands the final future's outcome to StreamingResult once
                            // it completes.
                            updateTask.listen(DisplayHelper.defaultExecutor(), Chains.Relay(updateTask, eventsHandler))
                            j.flowStarted = true
                        }
                    } else {
                        j.updateStatus(idle)
                        if (j.flowStarted) {
                            j.flowStarted = false
                            val pending = j.flowFuture
                            if (pending != null) {
                                // cancel(false) does not interrupt a stage already running;
                                // clearing the field lets the next open start a fresh chain.
                                pending.cancel(false)
                                j.flowFuture = null
                            }
                        }
                    }
                }
            }
            4 -> {
                val p = target as AdPodLoader
                val w = payload as AdPodLoader.LoadTask
                // The counts are copied, updated and stored as a new state copy rather than
                // changed in place. For example, a missing key becomes 1, and 2 becomes 3.
                val loads = AdPodLoader.stateOf(p).loadCounts.toMutableMap()
                val key = w.pod.key()
                val total = loads[key]
                loads[key] = (total ?: 0) + 1
                AdPodLoader.setState(p, AdPodLoader.stateOf(p).copy(loadCounts = loads))
            }
            5 -> {
                WeakActivityHolder.setActivity(target as WeakActivityHolder, payload as Activity)
            }
            6 -> {
                c11.deliver(target as c11, payload as x21)
            }
            7 -> {
                WeakActivityHolder2.setActivity(target as WeakActivityHolder2, payload as Activity)
            }
            8 -> {
                ListenerSetUpdater.addListener(target as HashSet<*>, payload as nj0)
            }
            9 -> {
                wh_2.deliver(target as wh_2, payload as p02)
            }
            10 -> {
                val g = target as com.yandex.passport.internal.interaction.g_2
                var current: com.yandex.passport.internal.b_2
                // When reading the accounts throws SecurityException, the branch goes on with an
                // empty account list and a current built from an empty list.
                val accounts = try {
                    current = g.d.a()
                    current.e()
                } catch (se: SecurityException) {
                    com.yandex.passport.legacy.LegacyLogger.d("SecurityException: ", se)
                    current = com.yandex.passport.internal.b_2(ArrayList())
                    ArrayList()
                }
                val loginProperties = payload as LoginProperties
                var filter = loginProperties.e
                // The filter is rebuilt from a copy: SOCIAL is added only when the properties flag
                // is set, and LITE is added whenever the filter lacks it.
                if (loginProperties.q.e) {
                    val builder = Filter.a_2(filter)
                    builder.b(com.yandex.passport.api.l_2.SOCIAL)
                    filter = builder.a()
                }
                val lite = com.yandex.passport.api.l_2.LITE
                if (!filter.b(lite)) {
                    val builder = Filter.a_2(filter)
                    builder.b(lite)
                    filter = builder.a()
                }
                filter.a(accounts)
                val c1 = g.e.c as com.yandex.passport.internal.links.c_2
                val id = c1.i.a()?.c
                var account: ModernAccount? = null
                // Without an id, account stays null and the deeplink is handled with no account.
                if (id != null) {
                    account = current.c(id)
                }
                val values = com.yandex.passport.internal.links.d_2.values()
                val newLen = values.size
                val uri = c1.l
                var link: com.yandex.passport.internal.links.d_2? = null
                var i2 = 0
                // A linear scan takes the first link value whose path equals the URI path; no
                // match throws UnsupportedOperationException naming the URI.
                while (i2 < newLen) {
                    val ln = values[i2]
                    if (ln.b == uri.path) {
                        link = ln
                        break
                    }
                    i2++
                }
                if (link == null) {
                    throw UnsupportedOperationException("Unknown deeplink $uri")
                }
                // The first link value uses the incoming URI as it is; the second uses the URI
                // found in its url query parameter.
                val deeplink2: Uri = when (link.ordinal) {
                    0 -> uri
                    1 -> Uri.parse(uri.getQueryParameter("url"))
                    else -> throw NoWhenBranchMatchedException()
                }
                val browserName = uri.getQueryParameter("BrowserName")
                val callback = c1.q
                when (link.ordinal) {
                    0 -> {
                        callback.l(com.yandex.passport.internal.links.a_2.a_3(deeplink2, account, browserName))
                    }
                    1 -> {
                        val y = com.yandex.passport.internal.flags.k_2.y
                        // When the flag is on, the second link value is handled in a coroutine in
                        // the view model's scope; otherwise its result goes straight to the
                        // callback.
                        if (c1.o.b(y)) {
                            // Context and start take their defaults.
                            c1.viewModelScope.launch(
                                block = com.yandex.passport.internal.links.b_2(loginProperties, c1, account, deeplink2, browserName, null),
                            )
                        } else {
                            callback.l(com.yandex.passport.internal.links.a_2.b_2(deeplink2, account, browserName))
                        }
                    }
                }
            }
            11 -> {
                val c2 = target as com.yandex.passport.internal.sso.announcing.c_2
                val source = payload as com.yandex.passport.internal.sso.announcing.c_2.a_2
                // elapsedRealtime measures the duration without depending on wall-clock changes,
                // and the random hash ties the start and end events of this announcement together.
                val startMillis = SystemClock.elapsedRealtime()
                val hash = UUID.randomUUID().toString()
                val current = c2.f.get().a()
                val accountsSize = current.size
                val a2 = c2.d
                a2.javaClass
                val accountHashMap = SmallMap<String, String>()
                accountHashMap.put("session_hash", hash)
                accountHashMap.put("accounts_num", java.lang.Integer.toString(accountsSize))
                val j2 = com.yandex.passport.internal.analytics.a_2.s_2.m
                val reporter = a2.a
                reporter.b(j2, accountHashMap)
                // Each group's destinations are tried in order. On a failure, an error event with
                // the stack trace and a source-specific event are reported, an explicit broadcast
                // naming this package is sent to that package, and the next destination in the
                // group is tried.
                val destinations = c2.b.a() as Iterable<*>
                val destinationsIter = destinations.iterator()
                while (destinationsIter.hasNext()) {
                    val node = destinationsIter.next() as com.yandex.passport.internal.sso.n_2
                    val toInsert = node.a
                    val mutableIterator = toInsert.iterator()
                    while (mutableIterator.hasNext()) {
                        val destination = mutableIterator.next() as com.yandex.passport.internal.sso.c_2
                        try {
                            c2.a(destination, source, current)
                            if (Logger.isEnabled()) {
                                Logger.log(LogLevel.DEBUG, null, "insertAccounts to " + destination.a + " success")
                            }
                            // Stop at the first destination of this group that accepts the accounts.
                            break
                        } catch (ex: Exception) {
                            if (Logger.isEnabled()) {
                                Logger.log(LogLevel.ERROR, null, "Unable to insert accounts to " + destination.a)
                            }
                            val remotePackageName = destination.a
                            val map = SmallMap<String, String>()
                            map.put("remote_package_name", remotePackageName)
                            map.put("error", Log.getStackTraceString(ex))
                            reporter.b(com.yandex.passport.internal.analytics.a_2.s_2.l, map)
                            // Only source ordinals 0 and 1 report an extra event; any other source
                            // skips it.
                            when (source.ordinal) {
                                0 -> { a2.h(remotePackageName, com.yandex.passport.internal.analytics.a_2.s_2.d) }
                                1 -> { a2.h(remotePackageName, com.yandex.passport.internal.analytics.a_2.s_2.e) }
                            }
                            val intent = Intent("com.yandex.passport.ACTION_SSO_ANNOUNCEMENT").apply {
                                setPackage(remotePackageName)
                                putExtra("com.yandex.passport.SOURCE_PACKAGE_NAME", c2.a.packageName)
                            }
                            c2.a.sendBroadcast(intent)
                        }
                    }
                }
                // The end event carries the elapsed milliseconds and the same session hash as the
                // start event.
                val elapsed = SystemClock.elapsedRealtime() - startMillis
                val endMap = SmallMap<String, String>()
                endMap.put("duration", java.lang.Long.toString(elapsed))
                endMap.put("session_hash", hash)
                reporter.b(com.yandex.passport.internal.analytics.a_2.s_2.n, endMap)
            }
            12 -> {
                Hc_2.a(target as Hc_2, payload as io.appmetrica.analytics.impl.W_2)
            }
            13 -> {
                ck_2.a(target as ck_2, payload as RtmClientEvent)
            }
            14 -> {
                val g = target as HeartbeatTracker
                val lastContentDuration = payload as AtomicLong
                // Both readings are taken before any timer is reset, so the event covers the whole
                // period that just ended.
                val now = g.contentClock.value()
                val sessionStartElapsed = g.playTimer.value()
                // Under the lock on playing, a running playback restarts its timer so that the
                // next period is measured from this heartbeat.
                synchronized(g.playing) {
                    if (g.playing.get()) {
                        g.playTimer.reset()
                        g.playTimer.start()
                    }
                }
                val res = g.eventFactory?.let { evt ->
                    val delta = now - lastContentDuration.get()
                    val count = g.counter.get()
                    val stalled = g.stallTimer.value()
                    val idle = g.idleTimer.value()
                    evt.create(
                        TrackingEventType.HEARTBEAT_30S,
                        heartbeat = TrackingEventFactory.HeartbeatStats(delta, sessionStartElapsed, stalled, count, idle),
                    )
                }
                g.send(res)
                // The baseline, counter and stall timer are reset after every heartbeat, whether
                // or not an event was built.
                lastContentDuration.set(now)
                g.counter.set(0L)
                g.stallTimer.reset()
                // A timer restarted above for ongoing playback is kept; a stopped one is cleared.
                synchronized(g.playing) {
                    if (!g.playing.get()) {
                        g.playTimer.reset()
                    }
                }
                // The idle timer is reset last, after the event has already read its value.
                g.idleTimer.reset()
            }
            15 -> {
                (target as CameraCallbacks.StateForwarder).stateCallback.onClosed(payload as CameraDevice)
            }
            16 -> {
                val o = target as VideoEvents.Dispatcher
                val sdk = Util.SDK_INT
                o.listener.onVideoCodecError(payload as Exception)
            }
            else -> {
                val h = target as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher
                val dmp = payload as com.google.android.exoplayer2.drm.DrmSessionEventListener
                // The listener gets the window index and media period id of the dispatcher given
                // as the target.
                dmp.onDrmSessionReleased(h.windowIndex, h.mediaPeriodId)
            }
        }
    }
}
