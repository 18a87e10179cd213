package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/** The layer of a native video ad's views that act on the video (its controls), above the video. */
internal class ActionViewsContainer(context: Context) : FrameLayout(context) {
    /** The controls lie in this layer itself. */
    val controlsContainer: ViewGroup get() = this
}
