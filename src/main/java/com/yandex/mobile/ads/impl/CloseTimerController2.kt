/*
 * Shows the close control of a closable native video ad when its played time reaches the close
 * delay, when playback completes, or when the ad is closed. It listens to the video controller
 * from start until it shows close or is invalidated, and it removes itself once close is shown.
 */
package com.yandex.mobile.ads.impl

internal class CloseTimerController2(
    adResponse: AdResponse<*>,
    private val nativeVideoController: CompositeListener,
    private val closeShowListener: CloseShowListener,
    timeProviderContainer: TimeProviderContainer,
    private val closeDelay: Long?,
    private val closeTimerProgressIncrementer: CloseTimerProgressIncrementer,
    private val closableAdChecker: ClosableAdChecker
) : ViewController, NativeVideoPlaybackEventListener {

    override fun start() {
        nativeVideoController.addListener(this)
        // If the stored progress already meets the delay, close shows at once; otherwise it waits
        // for progress events. A non-closable ad or a null delay leaves it registered.
        if (closableAdChecker.isClosable() && closeDelay != null) {
            if (closeTimerProgressIncrementer.getProgress() >= closeDelay) {
                closeShowListener.onShowClose()
                nativeVideoController.removeListener(this)
            }
            return
        }
    }

    override fun invalidate() {
        nativeVideoController.removeListener(this)
    }

    override fun onProgress(progress: Long, duration: Long) {
        if (closableAdChecker.isClosable()) {
            closeTimerProgressIncrementer.incrementProgress(progress - duration, duration)
            // With the incrementer at 2000 and a duration of 3000, the total is 5000, which shows
            // close when closeDelay is 5000 or less.
            val totalProgress: Long = closeTimerProgressIncrementer.getProgress() + duration
            if (closeDelay == null || totalProgress < closeDelay) {
                return
            }
            closeShowListener.onShowClose()
            nativeVideoController.removeListener(this)
            return
        }
    }

    override fun onCompleted() {
        if (closableAdChecker.isClosable()) {
            closeShowListener.onShowClose()
            nativeVideoController.removeListener(this)
            return
        }
    }

    override fun resume() {}

    override fun pause() {}

    /**
     * Unlike the other paths, this one shows close without checking closability.
     */
    override fun onClose() {
        closeShowListener.onShowClose()
        nativeVideoController.removeListener(this)
    }

}
