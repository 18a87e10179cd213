/*
 * Delays the close control. start runs a pausable countdown for whatever part of the close delay
 * has not yet elapsed, and when it finishes it tells the close-show listener. The progress
 * incrementer is both the tick listener and the source of elapsed time, so time already counted
 * before a restart is not counted again. pause, resume and invalidate pass straight through to the
 * timer.
 */
package com.yandex.mobile.ads.impl

import kotlin.math.max

internal class CloseTimerController(
    adResponse: AdResponse<*>,
    private val closeShowListener: CloseShowListener,
    timeProviderContainer: TimeProviderContainer,
    private val closeTimerProgressIncrementer: CloseTimerProgressIncrementer,
    private val closeDelay: Long,
    private val pausableTimer: CountdownTimer,
) : ViewController {

    constructor(
        adResponse: AdResponse<*>,
        closeShowListener: CloseShowListener,
        timeProviderContainer: TimeProviderContainer,
    ) : this(
        adResponse = adResponse,
        closeShowListener = closeShowListener,
        timeProviderContainer = timeProviderContainer,
        closeTimerProgressIncrementer = timeProviderContainer.closeTimerProgressIncrementer,
        closeDelay = CloseDelayProvider.getCloseDelay(adResponse),
        pausableTimer = CountdownTimer.CountdownTimerFactory.create(countToZero = false)
    )

    private val timerFinishedListener = TimerFinishedListener()

    override fun invalidate() =
        pausableTimer.invalidate()

    override fun pause() =
        pausableTimer.pause()

    override fun resume() =
        pausableTimer.resume()

    override fun start() {
        // Clamped at zero: with a 5000 ms delay and 6200 ms already elapsed, the timer starts with
        // 0 rather than -1200.
        val remainingCloseDelay = max(0L, closeDelay - closeTimerProgressIncrementer.elapsedTime())
        pausableTimer.setTickListener(closeTimerProgressIncrementer)
        pausableTimer.startTimer(remainingCloseDelay, timerFinishedListener)
    }

    inner class TimerFinishedListener : CloseTimerListener {

        override fun onFinish() =
            closeShowListener.onShowClose()
    }
}
