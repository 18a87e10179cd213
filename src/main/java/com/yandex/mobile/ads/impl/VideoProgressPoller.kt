/*
 * Reports the player's position to a listener about every 200 ms on the given handler while
 * polling is on. startPolling posts the first task only when not already polling, and each run
 * reposts itself while isPolling is set. stopPolling clears the flag and removes every pending
 * callback and message from the handler, including any not posted by this poller.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler

internal class VideoProgressPoller(
    private val videoPlayerController: VideoPlayerController,
    private val handler: Handler,
) {

    private var progressListener: VideoProgressListener? = null
    private var isPolling: Boolean = false

    fun setProgressListener(listener: VideoProgressListener) {
        progressListener = listener
    }

    fun startPolling() {
        if (!isPolling) {
            isPolling = true
            handler.post(PollingTask())
        }
    }

    fun stopPolling() {
        if (isPolling) {
            handler.removeCallbacksAndMessages(null)
            isPolling = false
        }
    }

    inner class PollingTask : Runnable {

        override fun run() {
            val position = videoPlayerController.getVideoPosition()
            progressListener?.onProgress(position)

            if (isPolling) {
                handler.postDelayed(this, 200)
            }
        }
    }
}
