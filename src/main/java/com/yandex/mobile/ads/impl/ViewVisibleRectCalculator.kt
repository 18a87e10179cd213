/*
 * Returns a view's visible rectangle in global coordinates, or null when no part of it is visible.
 * When the configuration turns on overlapping window tracking, the rectangle is also clipped to
 * the window's visible area.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Rect
import android.view.View

internal class ViewVisibleRectCalculator(
    private val windowVisibleRectProvider: WindowVisibleRectProvider
) {

    constructor() : this(WindowVisibleRectProvider())

    fun calculateVisibleRect(view: View): Rect? {
        var rectWindow = Rect()

        if (view.getGlobalVisibleRect(rectWindow)) {
            val context = view.context
            val sdkConfiguration = SdkSettings.Instance.get().getConfiguration(context)

            if (sdkConfiguration?.isOverlappingWindowTrackingEnabled == true) {
                val windowVisibleRect = windowVisibleRectProvider.getWindowVisibleRect(view)
                val intersectingRect = Rect(rectWindow)

                // intersect changes only the copy; no overlap with the window means the view
                // counts as not visible.
                if (intersectingRect.intersect(windowVisibleRect)) {
                    rectWindow = intersectingRect
                } else {
                    return null
                }
            }

            return rectWindow
        }

        return null
    }
}
