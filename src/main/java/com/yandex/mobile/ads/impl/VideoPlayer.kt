package com.yandex.mobile.ads.impl

import android.view.TextureView

/** The SDK's video ad player, as far as its callers in the build reach it. */
interface VideoPlayer {

    /** Shows the video in this view from now on; null shows it nowhere. */
    fun setTextureView(textureView: TextureView?)

    /** True when this player can't play on (it has failed) and a new one has to be made. */
    fun needsRecreation(): Boolean

    /** Plays on from where it stands. */
    fun play()

    fun pause()

    fun isPlaying(): Boolean

    /** Frees the player's codecs, threads and surface; it can't be used after this. */
    fun release()

    /** Hears the size of the video's frames and of the surface that shows them. */
    interface VideoSizeListener {
        fun onVideoSizeChanged(videoSize: VideoFrameSize)

        fun onSurfaceSizeChanged(width: Int, height: Int)
    }
}
