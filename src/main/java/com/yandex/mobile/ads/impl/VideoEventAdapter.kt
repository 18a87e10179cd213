/*
 * Forwards video completion to the public listener inside CallbackStackTraceMarker.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.core.utils.CallbackStackTraceMarker
import com.yandex.mobile.ads.common.VideoEventListener

internal class VideoEventAdapter(
    private val videoEventListener: VideoEventListener
) : VideoEventCallback {
    override fun onVideoComplete() {
        CallbackStackTraceMarker {
            videoEventListener.onVideoComplete()
        }
    }

    /**
     * Equality and hash follow the wrapped listener, so two adapters around the same listener
     * count as one, for example in sets.
     */
    override fun equals(other: Any?): Boolean = other is VideoEventAdapter && other.videoEventListener == videoEventListener

    override fun hashCode(): Int = videoEventListener.hashCode()
}
