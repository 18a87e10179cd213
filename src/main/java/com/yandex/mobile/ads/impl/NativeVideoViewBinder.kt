/*
 * Connects a video player to the view's texture only while the view is attached, and stops the
 * placeholder's progress animation on detach.
 */
package com.yandex.mobile.ads.impl

internal class NativeVideoViewBinder(
    private val player: VideoPlayer,
    private val videoView: NativeVideoView,
) : AttachStateChangeListener {

    override fun onAttached() {
        player.setTextureView(textureView = videoView.textureView)
    }

    override fun onDetached() {
        videoView.placeholderView.progressBar.clearAnimation()
        player.setTextureView(textureView = null)
    }
}
