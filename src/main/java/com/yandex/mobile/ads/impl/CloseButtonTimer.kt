/*
 * Drives a countdown that keeps the close button hidden for a fixed duration while a progress bar
 * fills, then shows the button. Starting resumes from the elapsed time the progress incrementer
 * reports, and the countdown timer calls a tick listener to move the bar and a finish listener to
 * reveal the button. Pause, resume and invalidate pass straight through to the shared timer, and
 * both listeners hold their views weakly so the timer keeps no view alive.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import android.widget.ProgressBar
import java.lang.ref.WeakReference
import kotlin.math.max

internal class CloseButtonTimer(
    override val closeButton: View,
    private val closeProgressView: ProgressBar,
    private val closeAppearanceController: CloseAppearanceController,
    private val closeProgressAppearanceController: ProgressAppearanceController,
    private val debugEventsReporter: DebugEventsReporter,
    private val progressIncrementer: ProgressIncrementer,
    private val duration: Long
) : CloseCountdown {

    private val timer = CountdownTimer.CountdownTimerFactory.create(true)
    private val finishListener = CloseTimerFinishListener(closeButton, closeAppearanceController, debugEventsReporter)
    private val progressListener = CloseProgressTicker(closeProgressView, closeProgressAppearanceController, duration)

    /**
     * @see [timer.invalidate]
     */
    override fun invalidate() {
        timer.invalidate()
    }

    /**
     * @see [timer.pause]
     */
    override fun pause() {
        timer.pause()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {}

    /**
     * @see [timer.resume]
     */
    override fun resume() {
        timer.resume()
    }

    override fun start() {
        closeProgressView.max = duration.toInt()
        closeProgressView.visibility = View.VISIBLE
        // The bar's maximum is the full duration, so starting part way shows the bar already
        // filled by the time elapsed.
        closeProgressView.progress = progressIncrementer.elapsedTime().toInt()
        // Time still left until the close button appears
        val remaining = max(0L, duration - progressIncrementer.elapsedTime())
        // For example, a 5000 ms duration with 2000 ms elapsed leaves 3000 ms, so the button is
        // hidden and the timer runs for 3000 ms; when elapsed time has reached the duration,
        // remaining is clamped to 0 and the button is neither hidden nor timed.
        if (remaining != 0L) {
            closeAppearanceController.hide(closeButton)
            timer.setTickListener(progressListener)
            timer.startTimer(remaining, finishListener)
            debugEventsReporter.report(CloseTimerEvent.CROSS_TIMER_START)
        }
    }

    class CloseProgressTicker(
        progressView: ProgressBar,
        private val closeProgressAppearanceController: ProgressAppearanceController,
        private val duration: Long
    ) : ProgressTickListener {

        private val progressViewRef = WeakReference(progressView)

        /**
         * Progress is the duration minus the time left, for example 5000 - 1200 = 3800 on a 5000
         * ms timer; ticks after the bar has been collected are ignored.
         */
        override fun onTick(timeLeft: Long, incrementer: Long) {
            progressViewRef.get()?.also { view ->
                closeProgressAppearanceController.updateProgress(view, duration, duration - timeLeft)
            }
        }
    }

    class CloseTimerFinishListener(
        closeView: View,
        private val closeAppearanceController: CloseAppearanceController,
        private val debugEventsReporter: DebugEventsReporter
    ) : CloseTimerListener {

        private val closeViewRef = WeakReference(closeView)

        /**
         * The button is shown and the end event reported only if the close view still exists;
         * otherwise finishing does nothing.
         */
        override fun onFinish() {
            closeViewRef.get()?.also {
                closeAppearanceController.show(it)
                debugEventsReporter.report(CloseTimerEvent.CROSS_TIMER_END)
            }
        }
    }
}
