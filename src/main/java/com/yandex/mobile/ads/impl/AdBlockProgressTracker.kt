/*
 * Reports progress through an ad block by running a pausable timer over the default content delay
 * and turning each tick into a progress value for the listener. start builds one tick listener and
 * gives it to the timer as both the completion callback and the tick listener. pause, resume and
 * invalidate simply forward to that timer.
 */
package com.yandex.mobile.ads.impl

internal class AdBlockProgressTracker(
    private val progressListener: AdBlockProgressListener,
    // Accepted for the constructor signature but not stored.
    timeProviderContainer: TimeProviderContainer,
    private val pausableTimer: PausableTimer,
    private val progressIncrementer: ProgressIncrementer,
    private val adBlockDurationProvider: AdBlockDurationProvider,
    private val defaultContentDelayProvider: DefaultContentDelayProvider,
) : PausableProgressTracker {

    override fun start() {
        val timerTickListener = TimerTickListener()
        val defaultContentDelayMillis = defaultContentDelayProvider.getDefaultContentDelay()
        pausableTimer.startTimer(defaultContentDelayMillis, timerTickListener)
        pausableTimer.setTickListener(timerTickListener)
    }

    override fun invalidate() {
        pausableTimer.invalidate()
    }

    override fun pause() {
        pausableTimer.pause()
    }

    override fun resume() {
        pausableTimer.resume()
    }

    inner class TimerTickListener : TimerCompletionListener, TimerProgressListener {
        override fun onTimerProgress(timeLeft: Long, playbackDuration: Long) {
            val defaultContentDelayMillis = defaultContentDelayProvider.getDefaultContentDelay()
            // Elapsed time within the delay is the delay minus the time left; for example, a 5000
            // ms delay with 3000 ms left gives 2000 ms.
            val defaultContentDelayTimeProgressed = defaultContentDelayMillis - timeLeft
            val incrementalProgress = progressIncrementer.getProgress()
            // The incrementer's value is added as an offset, so 2000 ms elapsed plus an
            // incrementer value of 10000 sends 12000 to the listener.
            val currentProgress = incrementalProgress + defaultContentDelayTimeProgressed
            val adBlockDurationMillis = adBlockDurationProvider.getAdBlockDuration()
            progressListener.onAdBlockProgress(adBlockDurationMillis, currentProgress)
        }

        override fun onTimerCompleted() {
            progressListener.onProgressFinished()
        }
    }
}
