package com.yandex.mobile.ads.impl

import android.view.View

/** Animates a view into another state, and stops that animation on cancel. */
internal interface ViewStateAnimator<T : View> {
    fun animate(textView: T)
    fun cancel()
}
