/*
 * Polls a video ad player for position and duration on a Handler, which defaults to the main
 * looper, and passes each sample to a progress observable while tracking is on. startTracking and
 * stopTracking both check isPlaying, so a repeated call has no extra effect. The runnable reposts
 * itself every 200 ms until stopTracking clears the handler's queue.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper

internal class VideoAdProgressTracker(
    private val videoAdPlayer: VideoAdPlayer<*>,
    private val progressObservable: ProgressObservable,
    private val handler: Handler
) {

    constructor(
        videoAdPlayer: VideoAdPlayer<*>,
        progressObservable: ProgressObservable,
    ) : this(
        videoAdPlayer,
        progressObservable,
        Handler(Looper.getMainLooper())
    )

    private var isPlaying = false

    fun startTracking() {
        if (!isPlaying) {
            isPlaying = true
            progressObservable.start()
            handler.post(ProgressRunnable())
        }
    }

    fun stopTracking() {
        if (isPlaying) {
            progressObservable.stop()
            // Passing null removes every pending callback and message on this handler, including
            // the queued ProgressRunnable.
            handler.removeCallbacksAndMessages(null)
            isPlaying = false
        }
    }

    inner class ProgressRunnable : Runnable {

        override fun run() {
            val videoPosition: Long = videoAdPlayer.adPosition
            val videoDuration: Long = videoAdPlayer.duration
            progressObservable.onProgress(videoDuration, videoPosition)
            // Checking isPlaying after reporting means a run already in progress does not repost
            // once tracking has stopped.
            if (isPlaying) {
                handler.postDelayed(this, 200L)
            }
        }
    }
}
