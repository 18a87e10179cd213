/*
 * Tracks native video playback for an ad: start subscribes to the video controller, and progress
 * callbacks are relayed to a progress listener. Completion is signaled when playback completes,
 * when progress passes the expected duration, or on stop. Stop and invalidate unsubscribe and null
 * both listeners, so any later callbacks do nothing.
 */
package com.yandex.mobile.ads.impl

internal class NativeVideoProgressTracker(
    adResponse: AdResponse<*>,
    private val nativeVideoController: CompositeListener,
    adCompleteListener: AdBlockEventListener,
    progressListener: ProgressListener,
    private val durationMs: Long?,
) : ViewController, NativeVideoPlaybackEventListener {

    private var adCompleteListener: AdBlockEventListener? = adCompleteListener

    private var progressListener: ProgressListener? = progressListener

    override fun start() {
        nativeVideoController.addListener(this)
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun stop() {
        progressListener?.finish()
        adCompleteListener?.onAdBlockCompleted()
        nativeVideoController.removeListener(this)
        adCompleteListener = null
        progressListener = null
    }

    /**
     * Unlike stop, detaches without calling finish or signaling completion.
     */
    override fun invalidate() {
        nativeVideoController.removeListener(this)
        adCompleteListener = null
        progressListener = null
    }

    override fun onProgress(progress: Long, total: Long) {
        // Passes the total and the remaining time, so progress 4,000 of 10,000 reports (10,000,
        // 6,000).
        progressListener?.onProgress(total, total - progress)
        // Finishes once the reported position exceeds the expected duration; with a null duration
        // this path never runs.
        if (durationMs != null && progress > durationMs) {
            progressListener?.finish()
            adCompleteListener?.onAdBlockCompleted()
            nativeVideoController.removeListener(this)
            adCompleteListener = null
            progressListener = null
        }
    }

    /**
     * Releases only the completion listener; the progress listener and the subscription stay until
     * stop or invalidate.
     */
    override fun onCompleted() {
        adCompleteListener?.onAdBlockCompleted()
        adCompleteListener = null
    }
}
