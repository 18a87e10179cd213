package com.yandex.mobile.ads.impl

import android.view.ViewGroup

/** Binds one part of an ad's design to its container view, and lets it go again. */
interface DesignComponentBinder<in V : ViewGroup> {
    fun bind(container: V)

    fun unbind()
}
