package com.yandex.mobile.ads.impl

import android.graphics.Rect
import java.util.ArrayList
import java.util.TreeSet

/**
 * Calculates the total area covered by the overlapping rectangles using coordinate compression.
 * The coordinates of the passed rectangles are replaced with their grid indices.
 */
object OverlapAreaCalculator {

    /**
     * Mutates every passed Rect into grid indices, so callers must not reuse them afterwards.
     * Example: view 0..10 x 0..10 and one rect 0..5 x 0..5 give x=[0,5,10], y=[0,5,10], one marked
     * cell, area 25. Overlaps are counted once, not summed.
     */
    @JvmStatic
    fun calculateOverlappingArea(
        viewRect: Rect,
        overlappingRects: List<Rect>
    ): Int {
        // x-coordinates
        val xSet = TreeSet<Int>()
        xSet.add(viewRect.left)
        xSet.add(viewRect.right)
        for (rect in overlappingRects) {
            xSet.add(rect.left)
            xSet.add(rect.right)
        }
        val x = ArrayList(xSet)

        // y-coordinates
        val ySet = TreeSet<Int>()
        ySet.add(viewRect.top)
        ySet.add(viewRect.bottom)
        for (rect in overlappingRects) {
            ySet.add(rect.top)
            ySet.add(rect.bottom)
        }
        val y = ArrayList(ySet)

        // Replace rectangle coordinates with their indices in the coordinate lists
        viewRect.left = x.binarySearch(viewRect.left)
        viewRect.top = y.binarySearch(viewRect.top)
        viewRect.right = x.binarySearch(viewRect.right)
        viewRect.bottom = y.binarySearch(viewRect.bottom)

        for (rect in overlappingRects) {
            rect.left = x.binarySearch(rect.left)
            rect.top = y.binarySearch(rect.top)
            rect.right = x.binarySearch(rect.right)
            rect.bottom = y.binarySearch(rect.bottom)
        }

        // One cell per pair of adjacent distinct coordinates; a cell marked by several rects still
        // adds its area only once.
        val isOverlapping = Array(x.size - 1) { ByteArray(y.size - 1) }

        // Loop for setting overlapped area
        for (rect in overlappingRects) {
            for (i in rect.left until rect.right) {
                for (j in rect.top until rect.bottom) {
                    isOverlapping[i][j] = 1
                }
            }
        }

        // Loop for counting area
        var area = 0
        for (i in 0 until x.size - 1) {
            for (j in 0 until y.size - 1) {
                if (isOverlapping[i][j].toInt() == 1) {
                    // The cell area is rebuilt from the real coordinates, since the rects now hold
                    // only indices.
                    area += (x[i + 1] - x[i]) * (y[j + 1] - y[j])
                }
            }
        }

        return area
    }

}
