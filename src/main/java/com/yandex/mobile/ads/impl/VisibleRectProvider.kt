package com.yandex.mobile.ads.impl

import android.graphics.Rect
import android.view.View

/** The part of a view that is on screen, in its window's coordinates; null when none is. */
internal class VisibleRectProvider {
    fun getVisibleRect(view: View): Rect? {
        val rect = Rect()
        return if (view.getGlobalVisibleRect(rect)) rect else null
    }
}
