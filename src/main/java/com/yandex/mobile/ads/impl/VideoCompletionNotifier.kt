/*
 * Reposts video completion to the main looper, so the listener runs on the main thread whichever
 * thread reports completion. If no listener is set, the posted task does nothing.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper

internal class VideoCompletionNotifier : VideoCompleteCallback {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var videoCompleteListener: VideoCompleteListener? = null

    fun setListener(listener: VideoEventAdapter) {
        videoCompleteListener = listener
    }

    override fun onVideoComplete() {
        mainHandler.post { videoCompleteListener?.onVideoComplete() }
    }
}
