package com.yandex.mobile.ads.impl

/** Tells whether a video ad's view is rendered: shown on screen and of a size above zero. */
internal class VideoRenderValidator(private val videoViewProvider: VideoViewProvider) {
    fun isValid(): Boolean {
        val view = videoViewProvider.view ?: return false
        return view.isShown && view.width > 0 && view.height > 0
    }
}
