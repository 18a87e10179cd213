package com.yandex.mobile.ads.impl

import android.view.ViewGroup

/** Binds one part of a native ad to the ad's container view, and lets it go again. */
interface ContainerBinder<in V : ViewGroup> : DesignComponentBinder<V> {
    override fun bind(container: V)
    override fun unbind() {}
}
