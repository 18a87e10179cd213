package com.yandex.mobile.ads.impl

/** Fit check of a content size against a surface size. */
class SurfaceFitChecker {

    /** Arguments: surface width, surface height, content width, content height, tolerance in pixels. */
    interface Condition {
        fun matches(surfaceWidth: Int, surfaceHeight: Int, contentWidth: Int, contentHeight: Int, tolerance: Int): Boolean
    }

    companion object {
        /** True when the content fits inside the surface, each side allowed to exceed it by at most [tolerance] pixels. */
        @JvmStatic
        fun fits(surfaceWidth: Int, surfaceHeight: Int, contentWidth: Int, contentHeight: Int, tolerance: Int): Boolean =
            contentWidth <= surfaceWidth + tolerance && contentHeight <= surfaceHeight + tolerance
    }
}
