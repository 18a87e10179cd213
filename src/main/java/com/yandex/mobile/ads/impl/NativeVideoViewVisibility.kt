/*
 * Attaches or detaches the player's texture view and sets the visibility of a native video view's
 * parts.
 */
package com.yandex.mobile.ads.impl

import android.view.TextureView
import android.view.View

internal class NativeVideoViewVisibility(
    private val videoAdPlayer: VideoPlayer
) {

    fun showVideoView(nativeVideoView: NativeVideoView) {
        val textureView = nativeVideoView.textureView
        videoAdPlayer.setTextureView(textureView)
        // The texture view stays invisible but keeps its space while the action views and
        // placeholder are shown.
        textureView.setVisibility(View.INVISIBLE)
        nativeVideoView.actionViewsContainer.setVisibility(View.VISIBLE)
        nativeVideoView.placeholderView.setVisibility(View.VISIBLE)
    }

    fun hideVideoView(nativeVideoView: NativeVideoView) {
        val textureView = nativeVideoView.textureView
        // Hiding detaches the player and uses GONE, so none of the three views keeps layout space.
        videoAdPlayer.setTextureView(null as TextureView?)
        textureView.setVisibility(View.GONE)
        nativeVideoView.actionViewsContainer.setVisibility(View.GONE)
        nativeVideoView.placeholderView.setVisibility(View.GONE)
    }
}
