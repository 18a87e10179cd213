package com.yandex.mobile.ads.impl

/**
 * The timing that the timers of one shown ad share: how long the ad shows when it has no content
 * of its own to wait for ([durationProvider], the ad's time in its pod) and the close timer's
 * counted time.
 */
internal class TimeProviderContainer(
    private val durationProvider: FixedDurationProvider,
    val closeTimerProgressIncrementer: CloseTimerProgressIncrementer = CloseTimerProgressIncrementer(),
    val progressIncrementer: ProgressIncrementer = ProgressIncrementer(),
) {
    /** Whether a close control without a bar counts down before it shows (see [CloseAppearanceChecker]). */
    val closeAppearanceChecker: CloseAppearanceChecker = CloseAppearanceChecker(durationProvider)

    /** The time that a close control without a bar counts on: the close timer's. */
    val timeProvider: CloseTimerProgressIncrementer get() = closeTimerProgressIncrementer

    fun getDefaultContentDelayProvider(): DefaultContentDelayProvider =
        DefaultContentDelayProvider(durationProvider)
}

/** A duration fixed when the ad is set up, in ms. */
internal class FixedDurationProvider(private val duration: Long) {
    fun getDuration(): Long = duration
}

/** How long an ad without content of its own shows before its block completes, in ms. */
internal class DefaultContentDelayProvider(private val durationProvider: FixedDurationProvider) {
    fun getDelay(): Long = durationProvider.getDuration()

    fun getDefaultContentDelay(): Long = getDelay()
}

/**
 * The time that the close timer has counted for the ad, in ms, over all of its runs: a run that
 * starts again (its ticks start again from 0) adds to the runs before it.
 */
internal class CloseTimerProgressIncrementer : ProgressTickListener {

    private var countedBefore = 0L
    private var current = 0L
    private var pageDuration = 0L

    /** The time that the shown page of an ad pod runs, in ms (AdPodPager sets it per page). */
    val duration: Long get() = pageDuration

    fun setDuration(duration: Long) {
        pageDuration = duration
    }

    /** Starts the count again from 0 (a new page of an ad pod). */
    fun reset() {
        countedBefore = 0L
        current = 0L
    }

    override fun onTick(progress: Long, total: Long) {
        incrementProgress(progress, total)
    }

    /** The current run has reached [progress] of its [duration]. */
    fun incrementProgress(progress: Long, duration: Long) {
        if (progress < current) countedBefore += current
        current = progress
    }

    fun getProgress(): Long = countedBefore + current

    fun elapsedTime(): Long = getProgress()
}

/**
 * The delay before an ad's close control shows, in ms: the response's close button delay (AdResponseParser keeps
 * it in `expiresAt`), none when it names none.
 */
internal object CloseDelayProvider {
    @JvmStatic
    fun getCloseDelay(adResponse: AdResponse<*>): Long = adResponse.expiresAt ?: 0L
}

/** Whether the user may close the ad (the response's closable flag). */
internal class ClosableAdChecker(private val adResponse: AdResponse<*>) {
    fun isClosable(): Boolean = adResponse.isClosable
}
