package com.yandex.mobile.ads.impl

import android.view.View

/** The view that a video ad plays in, with the app's views that lie over it on purpose. */
interface VideoViewProvider {
    val friendlyOverlays: List<FriendlyOverlay>
    val view: View?
}

/** Hands out the view that a native video ad plays in, or null while there is none. */
interface VideoViewAdapter {
    fun getView(): View?

    fun getVideoView(): View? = getView()
}
