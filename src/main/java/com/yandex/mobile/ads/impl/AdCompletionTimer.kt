/*
 * Runs a pausable countdown for the default content delay and, when it ends, reports completion to
 * the progress and ad-block listeners. start reads the delay, attaches a tick listener that
 * forwards progress, and starts the timer with a finish listener, while pause and resume pass
 * straight to the timer. invalidate stops the timer and drops both listeners, so any later
 * callback does nothing.
 */
package com.yandex.mobile.ads.impl

internal class AdCompletionTimer constructor(
    adCompleteListener: AdBlockEventListener,
    timeProviderContainer: TimeProviderContainer,
    progressListener: ProgressListener,
    private val pausableTimer: CountdownTimer,
    private val defaultContentDelayProvider: DefaultContentDelayProvider
) : ViewController {

    private var adCompleteListener: AdBlockEventListener? = adCompleteListener
    private var progressListener: ProgressListener? = progressListener

    constructor(
        adCompleteListener: AdBlockEventListener,
        timeProviderContainer: TimeProviderContainer,
        progressListener: ProgressListener
    ) : this(
        adCompleteListener,
        timeProviderContainer,
        progressListener,
        CountdownTimer.CountdownTimerFactory.create(false),
        timeProviderContainer.getDefaultContentDelayProvider()
    )

    override fun invalidate() {
        pausableTimer.invalidate()
        // Clearing the tick listener and nulling both listeners lets any later tick or finish fall
        // through the safe calls.
        pausableTimer.setTickListener(null)

        adCompleteListener = null
        progressListener = null
    }

    override fun pause() {
        pausableTimer.pause()
    }

    override fun resume() {
        pausableTimer.resume()
    }

    override fun start() {
        val finishedListener = TimerFinishedListener()
        val duration = defaultContentDelayProvider.getDelay()
        val tickListener = TimerTickListener(duration)
        pausableTimer.setTickListener(tickListener)
        pausableTimer.startTimer(duration, finishedListener)
    }

    private fun notifyAdCompleted() {
        progressListener?.finish()
        adCompleteListener?.onAdBlockCompleted()
    }

    inner class TimerTickListener(
        private val duration: Long
    ) : ProgressTickListener {
        override fun onTick(progress: Long, total: Long) {
            // The tick's own total is ignored, so with a 5000 delay and progress 1200 this reports
            // (5000, 3800).
            progressListener?.onProgress(duration, duration - progress)
        }
    }

    inner class TimerFinishedListener : CloseTimerListener {

        override fun onFinish() {
            notifyAdCompleted()
        }
    }
}
