/*
 * Returns a view's visible area: the visible rect's width times its height, minus the value from
 * the overlap provider. It returns 0 when the view is hidden or has no visible rect. For example,
 * a 100 by 50 rect with 1000 reported gives 4000.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Rect
import android.view.View

internal class VisibleAreaCalculator(
    private val overlappingAreaProvider: ViewVisibilityCalculator,
    private val visibleRectProvider: VisibleRectProvider
) {
    fun calculateVisibleArea(view: View): Int {
        val isHidden: Boolean = DensityUtils.isHidden(view)
        val visibleRect: Rect? = visibleRectProvider.getVisibleRect(view)
        return if (!isHidden && visibleRect != null) {
            visibleRect.width() * visibleRect.height() -
                overlappingAreaProvider.calculateVisibleArea(view, visibleRect)
        } else {
            0
        }
    }
}
