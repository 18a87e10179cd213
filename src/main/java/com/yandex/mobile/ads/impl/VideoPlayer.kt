package com.yandex.mobile.ads.impl

/** The SDK's video ad player, as far as its callers in the build reach it. */
interface VideoPlayer {

    /** Hears the size of the video's frames and of the surface that shows them. */
    interface VideoSizeListener {
        fun onVideoSizeChanged(videoSize: VideoFrameSize)

        fun onSurfaceSizeChanged(width: Int, height: Int)
    }
}
