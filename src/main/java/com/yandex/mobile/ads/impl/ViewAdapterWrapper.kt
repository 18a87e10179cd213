package com.yandex.mobile.ads.impl

import android.view.View

/**
 * Shows the video once it plays: on the first progress past the start, the native video view's
 * texture is made visible and its placeholder hidden.
 */
internal class ViewAdapterWrapper(
    private val viewAdapter: VideoViewAdapter,
) : InstreamProgressListener {
    override fun onPlaybackProgress(position: Long, duration: Long) {
        val videoView = viewAdapter.getView() as? NativeVideoView ?: return
        if (position > 0 && videoView.textureView.visibility == View.INVISIBLE) {
            videoView.textureView.visibility = View.VISIBLE
            videoView.placeholderView.visibility = View.GONE
        }
    }
}
