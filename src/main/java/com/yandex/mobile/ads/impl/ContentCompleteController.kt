/*
 * Passes completion events from a native video controller to an optional VideoCompleteListener.
 * attach registers this object with the controller. detach unregisters it and drops the listener,
 * so later completions do nothing.
 */
package com.yandex.mobile.ads.impl

internal class ContentCompleteController(
    private val nativeVideoController: CompositeListener,
    videoLifecycleListener: VideoCompletionNotifier,
    videoCompleteListener: VideoCompleteListener?
) : NativeVideoPlaybackEventListener {
    /**
     * Mutable so that detach can clear it.
     */
    private var videoCompleteListener: VideoCompleteListener? = videoCompleteListener

    override fun onStarted() {}

    override fun onCompleted() {
        // The listener is null after detach or when none was given, and then completion is
        // ignored.
        if (videoCompleteListener != null) {
            videoCompleteListener!!.onVideoComplete()
        }
    }

    override fun onProgress(progress: Long, duration: Long) {}

    fun detach() {
        nativeVideoController.removeListener(this)
        videoCompleteListener = null
    }

    fun attach() {
        nativeVideoController.addListener(this)
    }
}
