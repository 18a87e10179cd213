/*
 * Runs one deferred action chosen by _type, treating _this as the object that action needs. Each
 * case casts _this, so every code must be paired with its matching type or the cast throws
 * ClassCastException. Case 0 tears down a PlaybackCoordinator once. Other cases clear callbacks,
 * end the video editor with an error toast, announce a media player's first readiness, quit a
 * HandlerThread, reload a business profile after editing, detach a draw listener, or release held
 * resources. Wherever observers are notified, a synchronized snapshot is iterated, and each
 * failure is logged without stopping the rest.
 */
package app.player2

import logging.Logger
import android.os.HandlerThread
import android.widget.Toast
import app.business.ui.ScreenStateReducers
import app.dispatch.ResultCallbacks
import app.tracking.AliveStateBatcher
import app.ui2.ViewDrawListener
import appconfig.DefaultConfig
import business.profile2.BusinessProfileModel
import business.profile2.BusinessProfileReloadCoroutine
import com.yandex.videoeditor.VideoEditorActivity
import feed3.FeedPresenter2
import kotlinx.coroutines.launch
import listplayer.MediaItemPlayer
import playercore.RepeatMode

class TaskRunnable(
    val _type: Int,
    val _this: Any,
) : Runnable {
    override fun run() {
        when (_type) {
            0 -> {
                val coordinator = _this as PlaybackCoordinator
                // Checking isReleased and calling markReleased before every other step makes a
                // second run a no-op.
                if (!coordinator.state.isReleased()) {
                    coordinator.state.markReleased()
                    // The same timestamp is kept on the field and in properties under
                    // releaseTimestamp.
                    coordinator.releaseTime = System.currentTimeMillis()
                    coordinator.properties["releaseTimestamp"] = coordinator.releaseTime

                    val adObservers = coordinator.adObservers
                    // Copying under the set's own lock lets observers change the set from inside
                    // onAdStop without disturbing the loop.
                    val snapshot = synchronized(adObservers.items) { adObservers.items.toHashSet() }
                    for (item in snapshot) {
                        runCatching { item.onAdStop() }.exceptionOrNull()?.let {
                            Logger.e(it, "notifyObservers")
                        }
                    }

                    // The observer is read once before it is cleared below. Detach, config handoff
                    // and release run in that order, and all are skipped when the observer is
                    // already null.
                    val observer = coordinator.playerObserver
                    observer?.loadControl()?.detach(coordinator)
                    observer?.setConfig(coordinator.config)
                    observer?.release()

                    // The observer and all three view references are dropped from the coordinator
                    // after the observer's release.
                    coordinator.playerObserver = null
                    coordinator.videoSurface = null
                    coordinator.surfaceHolder = null
                    coordinator.textureView = null

                    coordinator.repeatMode = RepeatMode.STOPPED
                    coordinator.playerObserver?.setRepeatMode(RepeatMode.STOPPED)
                    // Presenter reset, scheduler cancel and executor shutdown come last, after the
                    // observer has been released.
                    coordinator.presenter.reset()
                    coordinator.scheduler.cancel()
                    coordinator.executorHolder.shutdown()
                }
            }

            1 -> {
                (_this as ResultCallbacks).clear()
            }

            2 -> {
                val activity = _this as VideoEditorActivity
                // Result code 0 is Activity.RESULT_CANCELED and toast length 1 is
                // Toast.LENGTH_LONG; finish() then returns the cancelled result to the caller.
                activity.setResult(0)
                Toast.makeText(activity, "An error occured, check logs", 1).show()
                activity.finish()
            }

            3 -> {
                val source = _this as S5.F_2
                if (!source.M) {
                    source.r.b(source)
                }
            }

            4 -> {
                val helper = _this as MediaItemPlayer.Listener
                val console = helper.logger
                if (DefaultConfig.debugEnabled) {
                    // If item is null, the logged id is the text null, because toString is allowed
                    // on a null receiver.
                    console.info(helper.tag, "onReadyForFirstPlayback", helper.player.item?.uuid.toString())
                }
                // The ready flag, notifyReady and the observer callbacks happen only for a
                // prepared player; otherwise this run does nothing beyond the optional log.
                if (helper.player.isPrepared()) {
                    helper.player.ready = true
                    helper.player.notifyReady()
                    if (DefaultConfig.debugEnabled) {
                        console.info(
                            helper.tag,
                            "onReadyForFirstPlayback",
                            "${helper.player.item?.uuid} notify",
                        )
                    }
                    val readyObservers = helper.player.readyObservers
                    // The same snapshot-under-lock pattern as the release path, so one throwing
                    // onReady does not stop the others.
                    val snapshot = synchronized(readyObservers.items) { readyObservers.items.toHashSet() }
                    for (item in snapshot) {
                        runCatching { item.onReady() }.exceptionOrNull()?.let {
                            Logger.e(it, "notifyObservers")
                        }
                    }
                }
            }

            5 -> {
                (_this as V5.l_2).y(false)
            }

            6 -> {
                val batcher = _this as AliveStateBatcher
                // On this path running is true only around the onLogTime call.
                batcher.running = true
                batcher.onLogTime()
                batcher.running = false
            }

            7 -> {
                (_this as HandlerThread).quit()
            }

            8 -> {
                (_this as com.google.android.material.timepicker.c_2).l()
            }

            9 -> {
                com.monetization.ads.mediation.banner.e_2.b(_this as com.monetization.ads.mediation.banner.d_2)
            }

            10 -> {
                val model = _this as BusinessProfileModel
                // Clearing editing before launching means another run, before editing is set
                // again, starts no extra reload.
                if (model.editing) {
                    model.editing = false
                    model.scope.launch(block = BusinessProfileReloadCoroutine(model, null))
                }
            }

            11 -> {
                (_this as r6.j_2).n.start()
            }

            12 -> {
                val listener = _this as ViewDrawListener
                val aliveObserver = listener.observer
                val view = listener.view
                // Calls on a ViewTreeObserver that is no longer alive throw, so in that case the
                // listener is removed from the view's current observer instead.
                if (aliveObserver.isAlive) {
                    aliveObserver.removeOnDrawListener(listener)
                } else {
                    view.viewTreeObserver.removeOnDrawListener(listener)
                }
                // Removing the attach-state listener as well leaves this listener registered
                // nowhere.
                view.removeOnAttachStateChangeListener(listener)
            }

            13 -> {
                val presenter = _this as FeedPresenter2
                presenter.updateState(ScreenStateReducers(9, presenter))
            }

            else -> {
                val glView = _this as w6.j_2
                val surface = glView.i
                if (surface != null) {
                    for (item in glView.b) {
                        item.d()
                    }
                }
                glView.h?.release()
                surface?.release()
                glView.h = null
                glView.i = null
            }
        }
    }
}
