package com.yandex.mobile.ads.impl

import android.graphics.Rect
import android.view.View

/** The part of the screen that the view's window shows, uncovered by system windows. */
internal class WindowVisibleRectProvider {
    fun getWindowVisibleRect(view: View): Rect = Rect().also { view.getWindowVisibleDisplayFrame(it) }
}
