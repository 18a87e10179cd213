/*
 * Runs one of many unrelated deferred jobs, chosen by the integer type when run() is called on
 * whatever thread executes it. The payload is cast to the class that branch expects, so callers
 * must pair each type with a matching payload or the cast throws ClassCastException. The
 * dispatcher keeps no state beyond these two fields; every branch reads and changes state held by
 * its payload. Some branches do bookkeeping of their own, such as batching network timing events,
 * reflowing toolbar items into an overflow container, refreshing an installation entry under
 * locks, and merging queued keyboard commands.
 */
package app.tasks2

import actions.DeferredAction
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import okhttp3.RequestBody
import cj.u_2
import cj.x_2
import com.appsflyer.internal.AFa1cSDK
import com.yandex.passport.internal.ui.browser.SocialBrowserActivity
import config.DebugConfig
import io.appmetrica.analytics.impl.D2_2
import java.io.IOException
import kotlin.jvm.functions.Function0
import listplayer.ListPlayerItem
import netperf.PerfEvent
import netperf.PerfEventSender
import playback.PlaybackSession
import app.pulse2.PulseListener
import ru.yandex.video.player.netperf.PerfEventDto
import scheduling.PeriodicTask
import toolbar.OverflowToolbarLayout
import u1.J_2
import xa.F_2

/**
 * Both fields are exposed as plain JVM fields and never change after construction, so one instance
 * always repeats the same job each time it runs.
 */
public class TaskDispatcher(@JvmField val type: Int, @JvmField val payload: Any) : Runnable {

    /**
     * Always builds a type 11 task whose payload is the given pulse object.
     */
    constructor(pulse: com.yandex.pulse.c_2, delay: Long) : this(11, pulse)

    /**
     * Any type outside 0 to 18 falls through to the last branch, which expects a DRM reference
     * payload.
     */
    override fun run() {
        when (type) {
            0 -> {
                // This branch makes no snapshot attempt; it only hands the payload's callback a
                // fixed failure.
                val error = Exception("Failed to snapshot: OpenGLRenderer not ready.")
                (payload as F1.b_2.a_2).b(error)
            }
            1 -> (payload as DeferredAction).execute()
            2 -> {
                val listener = payload as ListPlayerItem.LoadingListener
                val logger = listener.logger
                val owner = listener.owner
                // The item may be null, in which case the logged uuid text is the string "null".
                if (DebugConfig.isLoggingEnabled) {
                    val item = owner.item
                    logger.debug(listener.logTag, "onLoadingStart", item?.uuid.toString())
                }
                // The loading flag is set before updatePlaybackState so the update sees the new
                // state.
                owner.isLoading = true
                owner.updatePlaybackState()
            }
            3 -> (payload as PeriodicTask).tick()
            4 -> (payload as Function0<*>).invoke()
            5 -> (payload as PlaybackSession).update()
            // Fades the image to fully transparent at a constant rate over 200 ms; the view stays
            // in the layout with alpha 0.
            6 -> (payload as ImageView).animate().setInterpolator(LinearInterpolator()).setDuration(200L).alpha(0.0f)
                .start()
            7 -> com.google.android.exoplayer2.source.rtsp.f_2.m(payload as com.google.android.exoplayer2.source.rtsp.f_2)
            8 -> AFa1cSDK.e(payload as AFa1cSDK)
            9 -> (payload as com.google.android.material.textfield.e_2).t(true)
            10 -> {
                val activity = payload as SocialBrowserActivity
                val reporter = activity.b
                val event = com.yandex.passport.internal.analytics.a_2.u_2.i
                reporter.a(event, "task_id" to activity.taskId.toString())
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = (payload as com.yandex.pulse.c_2).b.a() as ArrayList<PulseListener>
                for (listener in listeners) {
                    listener.onPulse()
                }
            }
            12 -> D2_2.a(payload as D2_2)
            13 -> {
                val view = payload as qa.m_2
                var index = 0
                while (index < view.childCount) {
                    // The index is post-incremented so each child is visited once, and childCount
                    // is reread on every pass; all views are removed only after every child has
                    // gone through the visitor.
                    val child = view.getChildAt(index++) ?: throw IndexOutOfBoundsException()
                    F_2.a(view.releaseViewVisitor, child)
                }
                view.removeAllViews()
            }
            14 -> {
                // Sends all queued network events as one JSON batch.
                val sender = payload as PerfEventSender
                // An empty queue means nothing is built or sent.
                if (sender.pendingEvents.isNotEmpty()) {
                    val queue = sender.pendingEvents
                    // The queue is copied and then cleared before sending, so events queued later
                    // go into the next batch, and a failed send does not put these events back.
                    val events = queue.toList()
                    queue.clear()
                    val session = sender.session
                    val sessionId = session.id
                    // Each timestamp is converted relative to the session's base time before it
                    // goes into the DTO.
                    val dtos = events.map { event ->
                        val base = session.baseTime
                        val callStart = PerfEvent.toRelative(event.callStart, base)
                        val dnsStart = PerfEvent.toRelative(event.dnsStart, base)
                        val dnsEnd = PerfEvent.toRelative(event.dnsEnd, base)
                        val connectStart = PerfEvent.toRelative(event.connectStart, base)
                        val secureConnectEnd = PerfEvent.toRelative(event.secureConnectEnd, base)
                        val secureConnectStart = PerfEvent.toRelative(event.secureConnectStart, base)
                        val requestStart = PerfEvent.toRelative(event.requestStart, base)
                        val responseStart = PerfEvent.toRelative(event.responseStart, base)
                        val callEnd = PerfEvent.toRelative(event.callEnd, base)
                        val bodySize = event.bodySize
                        // The argument order must match PerfEventDto's constructor: callStart and
                        // bodySize each fill two slots, and secureConnectStart is passed before
                        // secureConnectEnd.
                        PerfEventDto(
                            event.name, event.protocol, callStart, dnsStart, dnsEnd, callStart, connectStart,
                            secureConnectStart, secureConnectEnd, requestStart, responseStart, callEnd,
                            event.statusCode, bodySize, bodySize
                        )
                    }
                    // Any Throwable from serializing, building the URL or enqueuing is caught, so
                    // this branch never throws out of run().
                    try {
                        val json = sender.serializer.toJson(dtos)
                        val client = sender.httpClient
                        val builder = x_2.a_2()
                        // The target URL depends on the session id captured before mapping and on
                        // the sender's environment.
                        builder.a = sender.urlProvider.buildUrl(sessionId, sender.environment)
                        val mediaType = u_2.a_2.a("application/json")
                        builder.f(RequestBody.a_2.b(json, mediaType))
                        client.a(builder.b()).U0(PerfEventSender.CALLBACK)
                    } catch (e: Throwable) {
                        // Sending is best effort; failures are ignored.
                    }
                }
            }
            15 -> {
                // Moves items that don't fit into the overflow container and back.
                val layout = payload as OverflowToolbarLayout
                val itemsContainer = layout.itemsContainer
                if (itemsContainer != null) {
                    val overflowContainer = layout.overflowContainer
                    if (overflowContainer != null) {
                        val rootView = layout.rootView
                        // Usable width is the root width minus horizontal padding, for example
                        // 1080 - 32 - 32 = 1016.
                        val available = rootView.width - rootView.paddingLeft - rootView.paddingRight
                        // Every overflow child except the last is moved back to the front of the
                        // items container. Taking index childCount - 2 and inserting at 0 keeps
                        // the order: overflow [A, B, X] gives items [A, B, ...] and leaves [X].
                        while (overflowContainer.childCount > 1) {
                            val index = overflowContainer.childCount - 2
                            val child = overflowContainer.getChildAt(index)
                            overflowContainer.removeViewAt(index)
                            itemsContainer.addView(child, 0)
                        }
                        val moreButton = layout.moreButton
                        if (moreButton != null) {
                            moreButton.visibility = View.GONE
                        }
                        var totalWidth = OverflowToolbarLayout.widthOf(layout.titleView)
                        // The last child of the items container is never measured or moved.
                        val itemCount = itemsContainer.childCount - 1
                        for (index in 0 until itemCount) {
                            totalWidth += OverflowToolbarLayout.widthOf(itemsContainer.getChildAt(index))
                        }
                        // Example: with 1016 available, items totalling 1200 and a 100-wide more
                        // button, the total becomes 1300; moving leading items of 150 and 200
                        // brings it to 950, so the loop stops after two items.
                        if (totalWidth > available) {
                            if (moreButton != null) {
                                moreButton.visibility = View.VISIBLE
                                totalWidth += OverflowToolbarLayout.widthOf(moreButton)
                            }
                            val moved = ArrayList<View>()
                            for (index in 0 until itemCount) {
                                val child = itemsContainer.getChildAt(index)
                                totalWidth -= OverflowToolbarLayout.widthOf(child)
                                moved.add(child)
                                if (totalWidth <= available) {
                                    break
                                }
                            }
                            if (moved.isNotEmpty()) {
                                itemsContainer.removeViews(0, moved.size)
                                // Each moved item is inserted just before the overflow container's
                                // last child, so the items keep their original order there.
                                for (index in moved.indices) {
                                    val position = overflowContainer.childCount - 1
                                    overflowContainer.addView(moved[index], position)
                                }
                            }
                            // The return skips the hint animation whenever items had to overflow.
                            return
                        }
                        val hintView = layout.hintView
                        // The hint is animated only when everything fits and the hint is visible.
                        // The hide animator is cancelled first, and a show animation that has
                        // already started is not restarted.
                        if (hintView != null && hintView.visibility == View.VISIBLE) {
                            val showAnimator = layout.showHintAnimator
                            if (!showAnimator.isStarted) {
                                layout.hideHintAnimator.cancel()
                                showAnimator.start()
                            }
                        }
                    }
                }
            }
            16 -> (payload as androidx.camera.core.e_2).f()
            17 -> {
                val installations = payload as t8.c_2
                val lock = t8.c_2.m
                // The stored entry is read while holding both the shared class lock and the lock
                // from E4.c_2.a; that lock may be null, and the finally block releases it even if
                // the read throws.
                val entry: v8.a_2 = synchronized(lock) {
                    val app = installations.a
                    app.a()
                    val processLock = E4.c_2.a(app.a)
                    try {
                        installations.c.c()
                    } finally {
                        processLock?.c()
                    }
                }
                val updated: v8.a_2
                try {
                    // Entries in REGISTER_ERROR or UNREGISTERED state go through e. For any other
                    // entry, d.a must accept it before b runs; if it doesn't, the task ends
                    // without writing anything.
                    updated = if (entry.f() != v8.c_2.a_2.REGISTER_ERROR
                        && entry.f() != v8.c_2.a_2.UNREGISTERED
                    ) {
                        if (!installations.d.a(entry)) {
                            return
                        }
                        installations.b(entry)
                    } else {
                        installations.e(entry)
                    }
                } catch (e: t8.e_2) {
                    installations.f(e)
                    return
                }
                // The updated entry is written under the same pair of locks used for the read.
                synchronized(lock) {
                    val app = installations.a
                    app.a()
                    val processLock = E4.c_2.a(app.a)
                    try {
                        installations.c.b(updated)
                    } finally {
                        processLock?.c()
                    }
                }
                synchronized(installations) {
                    // Listeners are notified only when the id field b differs between the old and
                    // new entry.
                    if (installations.k.size != 0 && !TextUtils.equals(entry.b, updated.b)) {
                        @Suppress("UNCHECKED_CAST")
                        for (listener in installations.k as HashSet<u8.a_2>) {
                            listener.a()
                        }
                    }
                }
                if (updated.f() == v8.c_2.a_2.REGISTERED) {
                    val installationId = updated.b
                    synchronized(installations) {
                        installations.j = installationId
                    }
                }
                // A REGISTER_ERROR result is reported through f. Otherwise f gets an IOException
                // when field c is NOT_GENERATED or ATTEMPT_MIGRATION, and every other result goes
                // to g.
                if (updated.f() == v8.c_2.a_2.REGISTER_ERROR) {
                    installations.f(t8.e_2())
                } else {
                    val status = updated.c
                    if (status != v8.c_2.a_2.NOT_GENERATED && status != v8.c_2.a_2.ATTEMPT_MIGRATION) {
                        installations.g(updated)
                    } else {
                        installations.f(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    }
                }
            }
            18 -> {
                // Collapses the queued input commands into one restart/show/hide step.
                val service = payload as J_2
                // The field n is cleared before the command queue is processed.
                service.n = null
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val commands = service.m
                val size = commands.d
                if (size > 0) {
                    val content = commands.b
                    var index = 0
                    // Commands are read in queue order. Ordinal 0 sets both flags to true and
                    // ordinal 1 sets both to false. Ordinals 2 and 3 set showKeyboard to whether
                    // the command is ShowKeyboard, but are ignored while startInput is false.
                    // Example: [1, 2, 0, ShowKeyboard] ends with startInput true and showKeyboard
                    // true.
                    do {
                        val command = content[index] as J_2.a_2
                        val ordinal = command.ordinal
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if ((ordinal == 2 || ordinal == 3) && startInput != false) {
                                    showKeyboard = command == J_2.a_2.ShowKeyboard
                                }
                            } else {
                                startInput = false
                                showKeyboard = startInput
                            }
                        } else {
                            startInput = true
                            showKeyboard = startInput
                        }
                    } while (++index < size)
                }
                commands.g()
                val restart = startInput == true
                val inputManager = service.b_4
                // A restart caused by an ordinal 0 command happens before the keyboard is shown or
                // hidden.
                if (restart) {
                    ((inputManager.b as bh.l_2<*>).value as InputMethodManager).restartInput(inputManager.a)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        inputManager.c.a.b()
                    } else {
                        inputManager.c.a.a()
                    }
                }
                // When an ordinal 1 command won, showKeyboard is also false, so the keyboard is
                // hidden first and input is restarted afterwards.
                if (startInput == false) {
                    ((inputManager.b as bh.l_2<*>).value as InputMethodManager).restartInput(inputManager.a)
                }
            }
            else -> {
                val reference = payload as com.google.android.exoplayer2.drm.b_2.d_2
                // The d flag makes this release happen once: b is called on the session if there
                // is one, the reference is removed from its owner's m collection, and later runs
                // do nothing.
                if (!reference.d) {
                    val session = reference.c
                    session?.b(reference.b)
                    reference.`this$0`.m.remove(reference)
                    reference.d = true
                }
            }
        }
    }
}
