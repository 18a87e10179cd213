/*
 * Runs a countdown on a Handler. startTimer clears any earlier run, stores the duration and
 * listener and resumes. Each tick reports the time left (or the time spent, when countToZero is
 * false) and posts itself again 200 ms later until the duration is reached. It then clears itself
 * and calls the finish listener. Pause folds the current run into elapsedBeforeRun, so only
 * running time counts.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.SystemClock

/** A [CountdownTimer] that ticks on [handler] every [TICK_MS] while it runs; the time paused does not count. */
class HandlerCountdownTimer(
    private val countToZero: Boolean,
    private val handler: Handler,
) : CountdownTimer {

    private var tickListener: ProgressTickListener? = null
    private var finishListener: CloseTimerListener? = null
    private var duration = 0L
    /**
     * Running time banked by earlier pauses; onTick adds the current run's span to it.
     */
    private var elapsedBeforeRun = 0L
    private var runStartedAt = 0L
    private var running = false
    private val tick = Runnable { onTick() }

    override fun setTickListener(tickListener: ProgressTickListener?) {
        this.tickListener = tickListener
    }

    override fun startTimer(duration: Long, finishListener: CloseTimerListener) {
        invalidate()
        this.duration = duration
        this.finishListener = finishListener
        elapsedBeforeRun = 0L
        resume()
    }

    override fun pause() {
        if (!running) return
        elapsedBeforeRun += SystemClock.elapsedRealtime() - runStartedAt
        running = false
        handler.removeCallbacks(tick)
    }

    override fun resume() {
        // Does nothing before startTimer or after the finish, because invalidate clears
        // finishListener.
        if (running || finishListener == null) return
        running = true
        runStartedAt = SystemClock.elapsedRealtime()
        handler.post(tick)
    }

    override fun invalidate() {
        handler.removeCallbacks(tick)
        running = false
        finishListener = null
    }

    private fun onTick() {
        // Capped at duration, so the last tick reports exactly 0 left: duration 1000 and 1130 ms
        // measured give 1000.
        val elapsed = minOf(duration, elapsedBeforeRun + SystemClock.elapsedRealtime() - runStartedAt)
        tickListener?.onTick(if (countToZero) duration - elapsed else elapsed, duration)
        if (elapsed >= duration) {
            // Saved first because invalidate nulls it; clearing before onFinish lets the listener
            // start a new timer at once.
            val listener = finishListener
            invalidate()
            listener?.onFinish()
        } else {
            handler.postDelayed(tick, TICK_MS)
        }
    }

    private companion object {
        const val TICK_MS = 200L
    }
}
