/*
 * Computes how much of a view's rectangle is covered by the views that the overlapping views
 * provider returns. It collects their on-screen rects, clips them to the view, drops empty ones
 * and passes at most 100 of them to the area evaluator.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Rect
import android.view.View

internal class ViewVisibilityCalculator(
    private val overlappingViewsProvider: OverlappingViewsProvider = OverlappingViewsProvider(),
    private val overlappingRectsProvider: OverlappingRectsProvider = OverlappingRectsProvider(),
    private val overlappingAreaEvaluator: OverlapAreaCalculator = OverlapAreaCalculator
) {

    fun calculateVisibleArea(view: View, viewRect: Rect): Int {
        // Returns 0 when no SDK configuration is available or overlapping view tracking is turned
        // off.
        val sdkConfiguration = SdkSettings.Instance.get().getConfiguration(view.context) ?: return 0
        if (!sdkConfiguration.isOverlappingViewTrackingEnabled) return 0

        val upperViews = overlappingViewsProvider.getOverlappingViews(view)
        val upperRects = ArrayList<Rect>()
        for (upperView in upperViews) {
            val rect = Rect()
            // Views with no visible part on screen are skipped.
            if (upperView.getGlobalVisibleRect(rect)) {
                upperRects.add(rect)
            }
        }
        // Clip each overlapping rect to the bounds of the checked view
        for (rect in upperRects) {
            // With viewRect (0, 0, 100, 100), an overlap at (50, -20, 150, 40) becomes (50, 0,
            // 100, 40), and one at (120, 0, 200, 50) becomes (100, 0, 100, 50), which has zero
            // width.
            rect.left = rect.left.coerceAtLeast(viewRect.left).coerceAtMost(viewRect.right)
            rect.top = rect.top.coerceAtLeast(viewRect.top).coerceAtMost(viewRect.bottom)
            rect.right = rect.right.coerceAtLeast(viewRect.left).coerceAtMost(viewRect.right)
            rect.bottom = rect.bottom.coerceAtLeast(viewRect.top).coerceAtMost(viewRect.bottom)
        }

        val validUpperRects = ArrayList<Rect>()
        for (rect in upperRects) {
            // Rects with zero width or zero height, such as those lying fully outside the view,
            // are dropped here.
            if (rect.width() > 0 && rect.height() > 0) {
                validUpperRects.add(rect)
            }
        }

        // Only the first 100 valid rects are passed on, and any beyond those are not counted.
        val rectsToProcess = if (validUpperRects.size > 100) {
            validUpperRects.subList(0, 100)
        } else {
            validUpperRects
        }

        return overlappingAreaEvaluator.calculateOverlappingArea(viewRect, rectsToProcess)
    }
}
