/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a type code and
 * a target, and run() casts the target to the class that code expects and performs that single
 * action. The secondary constructors fix the code for three target kinds (1, 12 and 2); other
 * codes come through the primary constructor. Any code outside 0 to 16 falls through to running
 * the target as a PendingJob. A target whose class does not match its code fails with a
 * ClassCastException inside run(), not at construction.
 */
package app.bridge

import actions.PendingAction
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import camera.SessionConfig
import capture.CaptureRegistry
import config.BuildFlags
import imagecapture.TakePictureTask
import imaging.CaptureOutput
import io.appmetrica.analytics.impl.ff_2
import jobs.PendingJob
import listplayer.ListPlayerManager
import logging.Logger
import metrics.MetricsObserver
import playerevents.PlayerObserver
import render.RenderItem
import ru.yandex.video.player.impl.tracking.event.PlayerAliveState
import app.player2.DeferredAction
import tasks.TaggedRunnable
import tracking.AliveStateReporter
import tracking.PlayerAliveStateReporter
import upload.UploadQueue
import android.view.View as LayoutContainer
import com.yandex.pulse.PulseService

// Runnable whose action is selected by [type]; [target] is the object it acts on.
class DeferredTask(val type: Int, val target: Any) : Runnable {

    /**
     * Selects code 1, so run() aborts and clears this task and then throws.
     */
    constructor(task: TakePictureTask, output: CaptureOutput) : this(1, task)

    /**
     * Selects code 12, so run() notifies the MetricsObserver list reached through this service's
     * b.a().
     */
    constructor(service: com.yandex.pulse.c_2, code: Int) : this(12, service)

    /**
     * Selects code 2, so run() simply invokes the lambda.
     */
    constructor(function: () -> Unit) : this(2, function)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The cast in each branch is the only check that code and target agree.
        when (type) {
                0 -> {
                    // There are three paths. An already started service has its ticker stopped and
                    // rescheduled. A service that is not started but whose uploader is pending is
                    // flushed and scheduled. Otherwise the service is initialized, flushed,
                    // scheduled and marked started.
                    val service = target as PulseService
                    if (service.started) {
                        service.ticker.stop()
                        service.ticker.schedule()
                    } else if (service.uploader.state.isPending()) {
                        service.uploader.flush()
                        service.ticker.schedule()
                    } else {
                        service.initialize()
                        service.uploader.flush()
                        service.ticker.schedule()
                        // Set last, after initialization and the first flush, so a throw in those
                        // steps leaves started false and a later run retries them.
                        service.started = true
                    }
                }
                1 -> {
                    val task = target as TakePictureTask
                    task.abort()
                    task.clear()
                    // The task is aborted and cleared before the exception, so its state is reset
                    // even though run() never returns normally for code 1.
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                2 -> {
                    (target as Function0<*>).invoke()
                }
                3 -> {
                    (target as DeferredAction).invoke()
                }
                4 -> {
                    val item = target as RenderItem
                    val owner = item.owner
                    // The item is handed back to the owner it records itself.
                    owner.release(item)
                }
                5 -> {
                    val handler = target as ListPlayerManager.PlaybackHandler
                    val logger = handler.logger
                    // The tag and item are read only when logging is enabled. A null item still
                    // logs, because null?.uuid.toString() yields the string "null".
                    if (BuildFlags.loggingEnabled) {
                        val tag = handler.tag
                        val item = handler.player.item
                        logger.log(tag, "onPlaybackEnded", item?.uuid.toString())
                    }
                    val observerSet = handler.player.observers
                    // The set is copied under a lock on its items, so the lock is not held while
                    // observers run, and observers that add or remove themselves do not disturb
                    // this loop. The HashSet copy keeps no particular order.
                    val observers = synchronized(observerSet.items) {
                        observerSet.items.toHashSet()
                    }
                    for (observer in observers) {
                        // Each observer is told separately; a failure is logged and the loop
                        // continues with the rest.
                        val error = runCatching {
                            (observer as PlayerObserver).onPlaybackEnded()
                        }.exceptionOrNull()
                        if (error != null) {
                            Logger.e(error, "notifyObservers")
                        }
                    }
                }
                6 -> {
                    val reporter = target as AliveStateReporter
                    // Nothing is sent once the reporter is released. The tracker's state is read
                    // when the task runs, not when it was created.
                    if (!reporter.released) {
                        val sink = reporter.sink()
                        // Besides the reporter type, this also requires the reporter to be a
                        // PlayerAliveStateReporter.
                        val state = (reporter as PlayerAliveStateReporter).tracker.stateSource.current()
                        sink.send(PlayerAliveState.Companion.a(state))
                    }
                }
                7 -> {
                    (target as UploadQueue.Job).start()
                }
                8 -> {
                    val view: View = target as ImageView
                    // The ViewPropertyAnimator lasts 1000 ms, and when it ends it runs
                    // TaggedRunnable code 6 on the same view.
                    view.animate().setDuration(1000L).withEndAction(TaggedRunnable(6, view)).start()
                }
                9 -> {
                    (target as Toolbar).showOverflowMenu()
                }
                10 -> {
                    // Delegates to the static m of the target's own class, passing the target.
                    com.google.android.exoplayer2.source.rtsp.f_2.m(target as com.google.android.exoplayer2.source.rtsp.f_2)
                }
                11 -> {
                    (target as PendingAction).invoke()
                }
                12 -> {
                    // Unlike code 5, no copy is taken: observers are walked in list order straight
                    // from the list b.a() returns.
                    for (observer in (target as com.yandex.pulse.c_2).b.a() as ArrayList<MetricsObserver>) {
                        observer.notifyChanged()
                    }
                }
                // Only requests a new layout pass; measuring happens later.
                13 -> {
                    (target as LayoutContainer).requestLayout()
                }
                14 -> {
                    ff_2.b(target as () -> Unit)
                }
                15 -> {
                    // ExoPlayer's StyledPlayerControlViewLayoutManager and DefaultTimeBar keep these
                    // members private.
                    val manager = target
                    // Code 15 applies a minimal-mode layout by reading and writing private fields
                    // through reflection. getDeclaredField searches only the object's own class,
                    // so the target must declare these exact names. A missing name throws
                    // NoSuchFieldException at run time.
                    fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
                    // isMinimalMode drives every step below; the minimal controls are VISIBLE only
                    // in minimal mode and INVISIBLE otherwise.
                    val isMinimalMode = field(manager, "isMinimalMode").getBoolean(manager)
                    val minimalControls = field(manager, "minimalControls").get(manager) as View?
                    if (minimalControls != null) {
                        minimalControls.setVisibility(if (isMinimalMode) View.VISIBLE else View.INVISIBLE)
                    }
                    val timeBar = field(manager, "timeBar").get(manager) as View?
                    if (timeBar != null) {
                        // The cast is to a non-null View, so playerControlView must be set
                        // whenever a time bar is present.
                        val dimensionPixelSize = (field(manager, "playerControlView").get(manager) as View).getResources().getDimensionPixelSize(2131165521)
                        val layoutParams = timeBar.getLayoutParams() as ViewGroup.MarginLayoutParams?
                        if (layoutParams != null) {
                            // In minimal mode the time bar sits flush at the bottom (margin 0);
                            // otherwise it takes the resource margin. The params are set again so
                            // the change is applied.
                            layoutParams.bottomMargin = if (isMinimalMode) 0 else dimensionPixelSize
                            timeBar.setLayoutParams(layoutParams)
                        }
                        // Scrubber changes apply only to a DefaultTimeBar; any other time bar gets
                        // just the margin.
                        if (timeBar is com.google.android.exoplayer2.ui.DefaultTimeBar) {
                            val rect = field(timeBar, "seekBounds").get(timeBar) as android.graphics.Rect
                            // Each path cancels a running scale animation before writing
                            // scrubberScale, so the animation does not keep changing it. Only
                            // seekBounds is invalidated.
                            if (isMinimalMode) {
                                val animator = field(timeBar, "scrubberScalingAnimator").get(timeBar) as android.animation.ValueAnimator
                                if (animator.isStarted()) {
                                    animator.cancel()
                                }
                                // Minimal mode disables scrubber padding and sets the scale to 0.
                                field(timeBar, "scrubberPaddingDisabled").setBoolean(timeBar, true)
                                field(timeBar, "scrubberScale").setFloat(timeBar, 0.0f)
                                timeBar.invalidate(rect)
                            } else {
                                // Outside minimal mode the result depends on uxState: 1 gives
                                // scale 0 with padding enabled, 3 leaves the scrubber untouched,
                                // and any other value gives scale 1 with padding enabled.
                                val uxState = field(manager, "uxState").getInt(manager)
                                if (uxState == 1) {
                                    val animator = field(timeBar, "scrubberScalingAnimator").get(timeBar) as android.animation.ValueAnimator
                                    if (animator.isStarted()) {
                                        animator.cancel()
                                    }
                                    field(timeBar, "scrubberPaddingDisabled").setBoolean(timeBar, false)
                                    field(timeBar, "scrubberScale").setFloat(timeBar, 0.0f)
                                    timeBar.invalidate(rect)
                                } else if (uxState != 3) {
                                    val animator = field(timeBar, "scrubberScalingAnimator").get(timeBar) as android.animation.ValueAnimator
                                    if (animator.isStarted()) {
                                        animator.cancel()
                                    }
                                    field(timeBar, "scrubberPaddingDisabled").setBoolean(timeBar, false)
                                    field(timeBar, "scrubberScale").setFloat(timeBar, 1.0f)
                                    timeBar.invalidate(rect)
                                }
                            }
                        }
                    }
                    // Every shown button is recomputed. In minimal mode a button becomes INVISIBLE
                    // only if shouldHideInMinimalMode returns true for it; otherwise it is
                    // VISIBLE. Because && short-circuits, that method is never called outside
                    // minimal mode.
                    for (view in field(manager, "shownButtons").get(manager) as List<View>) {
                        view.setVisibility(if (isMinimalMode && manager.javaClass.getDeclaredMethod("shouldHideInMinimalMode", View::class.java)
                                .apply { isAccessible = true }.invoke(manager, view) as Boolean) View.INVISIBLE else View.VISIBLE)
                    }
                }
                16 -> {
                    // Drops this SessionConfig from the registry's shared pendingConfigs.
                    CaptureRegistry.pendingConfigs.remove(target as SessionConfig)
                }
                else -> {
                    (target as PendingJob).execute()
                }
            }
    }
}
