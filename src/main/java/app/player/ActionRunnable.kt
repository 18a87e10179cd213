/*
 * Runs one of several unrelated actions on an untyped target, picked by the integer kind given at
 * construction, so one Runnable class can be posted to handlers, views or listener lists for many
 * components. Each branch casts the target to the type its kind expects, so a kind paired with a
 * target of another type fails with ClassCastException when run, not when built. Kind 3 hands
 * follow-up work to PostedRunnable and kind 5 posts a further Runnable, so those actions finish in
 * a later message rather than inside run.
 */
package app.player

import android.content.BroadcastReceiver
import android.widget.EditText
import app.animation.AnimationController
import app.callbacks.DeferredCallback
import app.camera.CaptureSessionProcessor
import adapter.AdapterItem
import logging.Logger
import app.attachments.SwitchAction
import listplayer.ListPlayerManager
import app.mvi.BaseMviView
import config.BuildFlags as DefaultConfig
import app.player2.PostedRunnable
import app.visibility.VisibilityTracker
import app.work.WorkScheduler
import com.yandex.passport.internal.di.component.accountTracker
import com.yandex.passport.internal.di.component.accountsBackuper

/**
 * kind selects the branch in run and target is read only there; both are final fields, so the
 * pairing is fixed for the object's life.
 */
class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SwitchAction).invoke()
            1 -> (target as BaseMviView<*, *, *>).refresh()
            2 -> {
                // The handler's tag and its player's current item uuid are logged only when
                // logging is built in; a null item logs the text "null", because toString is
                // applied to the null-safe result.
                val loader = target as ListPlayerManager.PlaybackHandler
                val adapter = loader.player
                if (DefaultConfig.loggingEnabled) {
                    val eventTime = loader.tag
                    val item = adapter.item
                    loader.logger.log(eventTime, "onLoadingFinished", item?.uuid.toString())
                }

                // Loading is cleared before refresh is called, so whatever refresh reads already
                // shows the load as finished.
                adapter.loading = false
                adapter.refresh()
            }
            3 -> {
                // Focus is taken now, and PostedRunnable kind 6 is posted on the view so its step
                // runs in a later pass of the view's message queue, after focus is held.
                val view2 = target as EditText
                view2.requestFocus()
                view2.post(PostedRunnable(6, view2))
            }
            4 -> {
                // Accounts are restored with the package-fully-removed action as the reason, then
                // checked; if restoreAccounts throws, checkAccounts is skipped. Any Exception is
                // logged instead of rethrown, and finish sits in finally so the pending broadcast
                // is completed on every path.
                val pendingResult = target as BroadcastReceiver.PendingResult
                try {
                    com.yandex.passport.internal.di.PassportDi.getPassportProcessGlobalComponent().accountsBackuper
                        .restoreAccounts("android.intent.action.PACKAGE_FULLY_REMOVED")
                    com.yandex.passport.internal.di.PassportDi.getPassportProcessGlobalComponent().accountTracker.checkAccounts()
                } catch (e: Exception) {
                    com.yandex.passport.legacy.LegacyLogger.logError(e)
                } finally {
                    pendingResult.finish()
                }
            }
            5 -> {
                // runScheduled is not called here: it is wrapped in a new Runnable and posted to
                // the scheduler's own handler, so the work runs on that handler's thread in a
                // later message.
                val receiver = target as WorkScheduler
                val runnable = Runnable { receiver.runScheduled() }
                receiver.handler.post(runnable)
            }
            6 -> {
                val recycler = target as AdapterItem
                // Only position 0 of the item's adapter is marked changed.
                recycler.adapter.notifyItemChanged(0)
            }
            7 -> {
                val baseTab = target as VisibilityTracker
                baseTab.checkScheduled = false
            }
            // DefaultTimeBar's stopScrubbing is private.
            8 -> com.google.android.exoplayer2.ui.DefaultTimeBar::class.java.getDeclaredMethod("stopScrubbing", Boolean::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(target as com.google.android.exoplayer2.ui.DefaultTimeBar, false)
            9 -> {
                // While animating, phase 1 starts the first animator, phase 2 the second, phase 3
                // only sets finishPending, and phase 4 returns without updating the view; any
                // other phase just updates the view. When not animating, progress is reset to 0
                // first. Example: animating in phase 2 starts secondAnimator, then calls
                // updateView.
                val node = target as AnimationController
                if (node.animating) {
                    val num = node.phase
                    if (num != 1) {
                        if (num != 2) {
                            if (num != 3) {
                                if (num == 4) {
                                    return
                                }
                            } else {
                                node.finishPending = true
                            }
                        } else {
                            node.secondAnimator.start()
                        }
                    } else {
                        node.firstAnimator.start()
                    }
                    node.updateView()
                } else {
                    node.setProgress(0)
                    node.updateView()
                }
            }
            10 -> {
                val frag = target as CaptureSessionProcessor
                // The session id is logged before deInitSession, so the log line appears even when
                // deinitialization throws.
                val k = frag.sessionId
                Logger.d("ProcessingCaptureSession", "== deInitSession (id=$k)")
                frag.processor.deInitSession()
            }
            else -> target as DeferredCallback
        }
    }
}
