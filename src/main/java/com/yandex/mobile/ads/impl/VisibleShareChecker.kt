package com.yandex.mobile.ads.impl

/** Visible-share check of a content size shown on a surface. */
class VisibleShareChecker {

    companion object {
        /**
         * True when the part of the content that lies on the surface is at least [minPercent] percent of
         * the content area; empty content is never visible.
         */
        @JvmStatic
        fun isVisible(surfaceWidth: Int, surfaceHeight: Int, contentWidth: Int, contentHeight: Int, minPercent: Int): Boolean {
            if (contentWidth <= 0 || contentHeight <= 0) return false
            val visible = minOf(surfaceWidth, contentWidth).coerceAtLeast(0).toLong() *
                minOf(surfaceHeight, contentHeight).coerceAtLeast(0)
            return visible * 100 >= contentWidth.toLong() * contentHeight * minPercent
        }
    }
}
