package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper

/** A pausable countdown of the SDK's ad timers: ticks to its listener while it runs and tells its finish listener once. */
interface CountdownTimer {

    fun setTickListener(tickListener: ProgressTickListener?)

    fun startTimer(duration: Long, finishListener: CloseTimerListener)

    fun pause()

    fun resume()

    /** Stops the countdown for good: no tick and no finish is told after it. */
    fun invalidate()

    object CountdownTimerFactory {
        /** A countdown on the main thread; [countToZero] ticks the time left, else the time gone. */
        @JvmStatic
        fun create(countToZero: Boolean): CountdownTimer =
            HandlerCountdownTimer(countToZero, Handler(Looper.getMainLooper()))
    }
}

/** Hears a countdown's ticks: its time (left or gone, as the timer counts) and its whole duration. */
interface ProgressTickListener {
    fun onTick(progress: Long, total: Long)
}

/** Hears that a countdown has run out. */
interface CloseTimerListener {
    fun onFinish()
}
