/*
 * Holds three untyped values and casts them to the types each interface method needs. The five
 * jobs are: store a messaging token and announce a changed one, build a web-view result for
 * binding a social account, detach a preview stream watcher, record an outgoing event and schedule
 * its destination, and forward decoder counts to an analytics sink. An instance is built for
 * exactly one of these jobs. Calling any other method on it fails at the first cast with
 * ClassCastException.
 */
package app.glue

import analytics.AnalyticsSink
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import camera.CameraTask
import camerastate.CameraInfoSource
import camerastate.ObservableState
import com.google.firebase.messaging.C_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.k_2
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.legacy.lx.ValueMapper
import decoder.DecoderCounts
import eventstore.EventLog
import events.ListenerGroup
import executors.ExecutorHub
import playback.TrackFormat
import preview.PreviewPane
import preview.StreamStateWatcher
import sync.SyncGuard
import tasks.AsyncResult
import tasks.AsyncResults
import tasks.TaskContinuation
import transport.Destination
import transport.OutgoingEvent
import upload.UploadTask

class BoundCallback(val first: Any?, val second: Any?, val third: Any?) :
    TaskContinuation<String?, String?>, ValueMapper, SyncGuard.GuardedBlock<Any?>, ListenerGroup.Action<AnalyticsSink> {

    /**
     * Saves the token, broadcasts NEW_TOKEN only if the token differs from the previously cached
     * one, and returns an already completed result holding the token.
     */
    override fun apply(o: String?): AsyncResult<String?> {
        val messaging = first as FirebaseMessaging
        val subtype = second as String
        val previous = third as C_2.a_2?
        val token = o
        val store = FirebaseMessaging.c(messaging.c)
        val app = messaging.a
        app.ensureAlive()
        // The default app gets an empty prefix and other apps get their storage key. So subtype
        // "abc" on the default app is stored under "|T|abc|*", and other apps' entries stay apart.
        val prefix = if ("[DEFAULT]" == app.name) "" else app.storageKey()
        val version = messaging.i.currentVersion()
        // The write happens under the store's lock. commit() writes synchronously, and nothing is
        // saved if encoding returns null.
        synchronized(store) {
            val encoded = C_2.a_2.a(token, version, System.currentTimeMillis())
            if (encoded != null) {
                val editor = store.a.edit()
                editor.putString(prefix + "|T|" + subtype + "|*", encoded)
                editor.commit()
            }
        }
        // A null previous entry or a different token counts as new. An unchanged token skips the
        // broadcast, and only the default app sends it.
        if (previous == null || token != previous.a) {
            val defaultApp = messaging.a
            defaultApp.ensureAlive()
            if ("[DEFAULT]" == defaultApp.name) {
                // Level 3 is Log.DEBUG, so the app name is read and logged only when debug logging
                // is on for this tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.ensureAlive()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.name)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                k_2(messaging.c).b(intent)
            }
        }
        return AsyncResults.completed(token)
    }

    /**
     * Packs the social provider, social token, application id and master token into a Bundle and
     * lets WebViewActivity build the result for the BIND_SOCIAL_NATIVE case. A null context throws
     * at the !! below.
     */
    override fun map(o: Any?): Any? {
        val context = o as Context?
        val authenticator = first as com.yandex.passport.internal.ui.social.authenticators.i_2
        val socialToken = second as String
        val applicationId = third as String
        // static read makes sure WebViewActivity is initialised
        WebViewActivity.H
        val environment = authenticator.c.e.b
        val nonNullContext = context!!
        val properties = authenticator.c.f
        val webCase = com.yandex.passport.internal.ui.webview.webcases.C_2.BIND_SOCIAL_NATIVE
        val socialConfiguration = authenticator.d
        val masterToken = authenticator.m
        val bundle = Bundle()
        bundle.putParcelable("social-provider", socialConfiguration)
        bundle.putString("social-token", socialToken)
        bundle.putString("application-id", applicationId)
        bundle.putString("master-token", masterToken.d())
        return WebViewActivity.a_2.a(environment, nonNullContext, properties, webCase, bundle)
    }

    /**
     * Clears the shared active watcher only if it is still this one, cancels its pending flow
     * without interrupting it, then unregisters it from the camera state observers.
     */
    fun detachWatcher() {
        val callback = first as PreviewHost.SurfaceCallback
        val watcher = second as StreamStateWatcher
        val cameraInfo = third as CameraInfoSource
        val active = callback.owner.activeWatcher
        // The loop retries while the slot still holds this watcher. It stops without changes once
        // another watcher has replaced it, so IDLE is reported only by the call that cleared the
        // slot.
        do {
            if (active.compareAndSet(watcher, null)) {
                watcher.updateStatus(PreviewPane.StreamStatus.IDLE)
                break
            }
        } while (active.get() === watcher)
        val pending = watcher.flowFuture
        if (pending != null) {
            pending.cancel(false)
            watcher.flowFuture = null
        }
        val state = cameraInfo.stateObservable() as ObservableState
        // Removal and deactivation happen under the observers lock, and the follow-up CameraTask
        // runs on the direct executor only when a registration was actually found.
        synchronized(state.observers) {
            val registration = state.observers.remove(watcher) as ObservableState.ObserverEntry?
            if (registration != null) {
                registration.active.set(false)
                ExecutorHub.direct().execute(CameraTask(state, 2, registration))
            }
        }
    }

    /**
     * Stores the event first and schedules the destination afterwards, so the scheduled work can
     * find the recorded event. Always returns null.
     */
    override fun execute(): Any? {
        val task = first as UploadTask
        val store: EventLog = task.store
        val destination = second as Destination
        store.record(destination, third as OutgoingEvent)
        task.scheduler.schedule(destination, 1)
        return null
    }

    /**
     * Reports the stored event info, track format and decoder counts to each sink the listener
     * group passes in.
     */
    override fun invoke(o: AnalyticsSink) {
        val info = first as AnalyticsSink.EventInfo
        val counts = third as DecoderCounts
        o.report(info, second as TrackFormat, counts)
    }
}
