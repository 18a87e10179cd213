/*
 * Runs one of several unrelated deferred actions, chosen by kind, against a target object whose
 * type that kind fixes. Each branch casts target to the type it expects, so a kind paired with the
 * wrong target throws ClassCastException when the runnable runs, not when it is built. Most
 * branches forward a single call, while kinds 3, 6, 10, 11 and the fallback add their own guards,
 * locking or persistence.
 */
package app.dispatch

import android.content.SharedPreferences
import androidx.core.widget.ContentLoadingProgressBar
import camera.CameraImpl
import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFc1qSDK
import com.google.firebase.messaging.FirebaseMessaging
import effects.EffectScope
import engine.PlayerEngine
import functional.Checks
import playerui.ControlsController
import renderer.RendererHost
import runnables.DeferredRunnable
import scheduling.StartScheduler

class ActionRunnable(
    val kind: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PendingUpdate).perform()
            1 -> (target as EffectScope.Trigger).invoke()
            2 -> {
                val controller = target as ControlsController
                controller.update()
            }

            3 -> {
                val task = target as DeferredRunnable
                // A cancelled task is skipped silently, and the flag is read only at run time, so
                // cancelling after posting but before running still takes effect.
                if (!task.cancelled) task.runNow();
            }

            4 -> (target as PlayerEngine).process()
            5 -> (target as RendererHost).onUpdate()
            6 -> {
                val scheduler = target as StartScheduler
                // started is set before start() is called, so a later run that still finds pending
                // true does not start the scheduler a second time.
                if (scheduler.pending && !scheduler.started) {
                    scheduler.started = true
                    scheduler.start();
                }
                // pending is cleared and the task is posted on every run, whether or not start was
                // called.
                scheduler.pending = false;
                scheduler.handler().post(scheduler.task)
            }

            7 -> (target as androidx.appcompat.widget.d0_2).a()
            8 -> {
                val progressBar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                // The value 0 is View.VISIBLE.
                progressBar.setVisibility(0)
            }

            9 -> AFa1cSDK.d(target as AFc1qSDK)
            10 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.f.a()) messaging.g();
            }

            11 -> {
                val queue = target as com.google.firebase.messaging.B_2
                // Holding the lock on the entry collection keeps it from changing while it is
                // joined and written. Example: entries x and y with separator "," are stored as
                // "x,y,". commit writes synchronously, so the write finishes before the lock is
                // released.
                synchronized(queue.d) {
                    val editor: SharedPreferences.Editor = queue.a.edit();

                    val key = queue.b
                    val builder = StringBuilder()

                    // Every entry is followed by the separator, including the last one.
                    queue.d.forEach { s ->
                        builder.append(s)
                        builder.append(queue.c)
                    }

                    editor.putString(key, builder.toString()).commit()
                }
            }

            12 -> (target as com.google.android.exoplayer2.ui.c_2).c()
            else -> {
                // Every kind above 12, and any negative kind, lands here.
                val reopen = target as CameraImpl.StateCallback.ScheduledReopen

                if (!reopen.cancelled) {
                    // Reopening is valid only while the camera is still in REOPENING; any other
                    // state fails the check.
                    Checks.checkState(
                        null,
                        reopen.`this$1`.`this$0`.state == CameraImpl.InternalState.REOPENING
                    )

                    // shouldReopen decides between reopening and a fresh open, and both paths pass
                    // true.
                    if (reopen.`this$1`.shouldReopen()) {
                        reopen.`this$1`.`this$0`.reopenCamera(true);
                    } else {
                        reopen.`this$1`.`this$0`.openCamera(true);
                    }
                }
            }
        }
    }
}
