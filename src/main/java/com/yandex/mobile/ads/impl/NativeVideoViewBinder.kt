package com.yandex.mobile.ads.impl

internal class NativeVideoViewBinder(
    private val player: VideoPlayer,
    private val videoView: NativeVideoView,
) : AttachStateChangeListener {

    /**
     * Attach and reset are paired: reset detaches the texture view so the player stops rendering
     * into a detached view.
     */
    override fun attachSurface() {
        player.setTextureView(textureView = videoView.textureView)
    }

    override fun reset() {
        videoView.placeholderView.progressBar.clearAnimation()
        player.setTextureView(textureView = null)
    }
}
