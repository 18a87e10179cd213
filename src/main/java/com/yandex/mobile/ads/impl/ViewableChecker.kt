package com.yandex.mobile.ads.impl

import android.view.View

/** Tells whether an ad view can be seen at all: attached, shown and laid out with a size. */
internal class ViewableChecker {
    /** An ad view whose exposure is measured. */
    interface Viewable

    fun <T> isViewable(view: T): Boolean where T : View, T : Viewable =
        view.isAttachedToWindow && view.isShown && view.width > 0 && view.height > 0
}
