/*
 * Measures a view's exposure. When ViewableChecker accepts the view, it takes the visible-area
 * percentage and the locally visible rectangle, shifts that rectangle into the parent's
 * coordinates and converts it to dp. Otherwise it reports 0 and no rectangle.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Rect
import android.graphics.RectF
import android.view.View

internal class ExposureInfoProvider(private val viewableChecker: ViewableChecker) {

    constructor() : this(ViewableChecker())

    /**
     * Returns exposed part percentage and visible area (left, top, right, bottom)
     */
    fun <T> getExposureInfo(view: T): ExposureInfo where T : View, T : ViewableChecker.Viewable {
        var exposedPart = 0
        var visibleRect: RectF? = null
        // A view that is not viewable yields ExposureInfo(0, null).
        if (viewableChecker.isViewable(view)) {
            exposedPart = DensityUtils.getVisibleAreaPercent(view)
            var visibleTileToScreen: Rect? = Rect()
            // getLocalVisibleRect uses the view's own origin, so an offset by left and top moves
            // the rectangle into parent coordinates. For example, (0,0,100,50) for a view at left
            // 20, top 30 becomes (20,30,120,80).
            if (view.getLocalVisibleRect(visibleTileToScreen)) {
                visibleTileToScreen!!.offset(view.left, view.top)
            } else {
                visibleTileToScreen = null
            }
            val context = view.getContext()!!
            if (visibleTileToScreen != null) {
                val converted = RectF(
                    DensityUtils.pxToDp(context, visibleTileToScreen.left),
                    DensityUtils.pxToDp(context, visibleTileToScreen.top),
                    DensityUtils.pxToDp(context, visibleTileToScreen.right),
                    DensityUtils.pxToDp(context, visibleTileToScreen.bottom)
                )
                // Zero-width or zero-height rectangles are dropped, so visibleRect can be null
                // while exposedPart is above zero.
                if (converted.right - converted.left > 0f && converted.bottom - converted.top > 0f) {
                    visibleRect = converted
                }
            }
        }
        return ExposureInfo(exposedPart, visibleRect)
    }
}
