package com.yandex.mobile.ads.impl

import android.view.View
import kotlin.math.max

/**
 * A close countdown without a bar: hides the close button until [duration] has passed, counting
 * the time that [timeProvider] has counted already, then shows it.
 */
internal class CloseButtonOnlyTimer(
    override val closeButton: View,
    private val closeAppearanceController: CloseAppearanceUpdater,
    private val debugEventsReporter: DebugEventsReporter,
    private val duration: Long,
    private val timeProvider: CloseTimerProgressIncrementer,
) : CloseCountdown {

    private val timer = CountdownTimer.CountdownTimerFactory.create(false)

    override fun start() {
        val remaining = max(0L, duration - timeProvider.elapsedTime())
        if (remaining != 0L) {
            closeAppearanceController.hide(closeButton)
            timer.setTickListener(timeProvider)
            timer.startTimer(remaining, CloseButtonTimer.CloseTimerFinishListener(closeButton, closeAppearanceController, debugEventsReporter))
            debugEventsReporter.report(CloseTimerEvent.CROSS_TIMER_START)
        }
    }

    override fun pause() = timer.pause()

    override fun resume() = timer.resume()

    override fun invalidate() = timer.invalidate()

    override fun onVisibilityChanged(isVisible: Boolean) {}
}

/**
 * Whether a close control without a bar waits out a countdown: only an ad with a show time of its
 * own in its pod does; any other shows its close control at once.
 */
internal class CloseAppearanceChecker(private val durationProvider: FixedDurationProvider) {
    val isAvailable: Boolean
        get() = durationProvider.getDuration() > 0
}
