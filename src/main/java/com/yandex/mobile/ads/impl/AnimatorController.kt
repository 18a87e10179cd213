package com.yandex.mobile.ads.impl

import android.view.View

/** Plays an attention animation on a view, and stops it. */
interface AnimatorController<V : View> {
    fun animate(view: V)

    fun cancel()
}
