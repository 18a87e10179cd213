package com.yandex.mobile.ads.impl

/** AdBlockProgressTracker's names for the SDK's pausable timer and the controller that it is. */
internal typealias PausableProgressTracker = ViewController
internal typealias PausableTimer = CountdownTimer

/** The close timer's counted time, under the name AdBlockProgressTracker gives it. */
internal typealias ProgressIncrementer = CloseTimerProgressIncrementer

/** Hears that a pausable timer has run out; it is the timer's finish listener. */
internal interface TimerCompletionListener : CloseTimerListener {
    fun onTimerCompleted()

    override fun onFinish() = onTimerCompleted()
}

/** Hears a pausable timer's ticks: the time left (the timer counts to zero) and its whole duration. */
internal interface TimerProgressListener : ProgressTickListener {
    fun onTimerProgress(timeLeft: Long, playbackDuration: Long)

    override fun onTick(progress: Long, total: Long) = onTimerProgress(progress, total)
}

/** The whole duration of an ad block, in ms. */
internal interface AdBlockDurationProvider {
    fun getAdBlockDuration(): Long
}

/** Hears an ad block's progress: its whole duration and the time played, in ms; then its finish. */
internal interface AdBlockProgressListener {
    fun onAdBlockProgress(adBlockDuration: Long, progress: Long)

    fun onProgressFinished()
}
