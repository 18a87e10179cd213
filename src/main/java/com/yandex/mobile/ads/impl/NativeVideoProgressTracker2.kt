/*
 * Tracks progress through an ad block of native video. start subscribes to the controller's
 * playback events, and each progress event adds the elapsed time to the incrementer's progress and
 * reports it against the block duration. The tracker unsubscribes on reaching the duration, on
 * completion or stop (which also report completion), and on invalidate (which does not).
 */
package com.yandex.mobile.ads.impl

internal class NativeVideoProgressTracker2(
    private val nativeVideoController: CompositeListener,
    private val progressListener: VideoProgressListener,
    timeProviderContainer: TimeProviderContainer,
    private val progressIncrementer: ProgressIncrementer,
    private val adBlockDurationProvider: AdBlockDurationProvider,
) : ViewController, NativeVideoPlaybackEventListener {

    override fun onCompleted() {
        progressListener.onProgressCompleted()
        nativeVideoController.removeListener(this)
    }

    override fun stop() {
        progressListener.onProgressCompleted()
        nativeVideoController.removeListener(this)
    }

    override fun invalidate() {
        nativeVideoController.removeListener(this)
    }

    override fun start() {
        nativeVideoController.addListener(this)
    }

    override fun onProgress(
        position: Long,
        elapsedTime: Long,
    ) {
        val playbackTime = progressIncrementer.getProgress() + elapsedTime
        val playtimeDuration = adBlockDurationProvider.getAdBlockDuration()
        // E.g. 4000 accumulated plus 1500 elapsed against a 5000 block gives 5500, which
        // completes.
        if (playbackTime >= playtimeDuration) {
            nativeVideoController.removeListener(this)
            progressListener.onProgressCompleted()
        } else {
            progressListener.onProgressChanged(playtimeDuration, playbackTime)
        }
    }

    override fun resume() = Unit

    override fun pause() = Unit
}
