package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer

/** Makes the players that video ads play on, each on a new media3 [ExoPlayer]. */
internal class ExoPlayerCreator(
    private val context: Context,
    adResponse: AdResponse<*>,
    adConfiguration: AdRequestConfiguration,
) {
    fun create(): VideoPlayer = ExoVideoPlayer(ExoPlayer.Builder(context.applicationContext).build())
}

/** A [VideoPlayer] on an [ExoPlayer]; once the player has failed, it is made anew. */
internal class ExoVideoPlayer(private val exoPlayer: ExoPlayer) : VideoPlayer {

    override fun setTextureView(textureView: TextureView?) {
        if (textureView == null) exoPlayer.clearVideoSurface() else exoPlayer.setVideoTextureView(textureView)
    }

    override fun needsRecreation(): Boolean = exoPlayer.playerError != null

    override fun play() = exoPlayer.play()

    override fun pause() = exoPlayer.pause()

    override fun isPlaying(): Boolean = exoPlayer.isPlaying

    override fun release() = exoPlayer.release()
}
