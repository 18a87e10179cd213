/*
 * Exposes a video view adapter as a view provider: the view is fetched from the adapter on every
 * read, and no friendly overlays are reported.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import collections.EmptyLists

class VideoViewAdapterWrapper(private val videoViewAdapter: VideoViewAdapter) : VideoViewProvider {

    override val friendlyOverlays: List<FriendlyOverlay>
        get() = EmptyLists.EMPTY

    override val view: View?
        get() = videoViewAdapter.getView()
}
