/*
 * Picks a portrait or a landscape SizeInfo by orientation and delegates every AdSizeInfo call to
 * the chosen one. The min and max methods read the orientation of the context passed in.
 * getHeight, getWidth, getSizeType and toString read the stored application context instead, so
 * the two groups can disagree when those contexts do. Any orientation other than LANDSCAPE selects
 * the portrait size.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class OrientationSizeInfo(
    private val appContext: Context,
    private val portraitSizeInfo: SizeInfo,
    private val landscapeSizeInfo: SizeInfo,
) : AdSizeInfo {

    override fun getMinWidth(context: Context): Int {
        // Example: with a landscape context this returns landscapeSizeInfo's minimum width;
        // portrait or any other orientation falls to portraitSizeInfo.
        val sizeInfo = when (context.orientation) {
            Orientation.LANDSCAPE -> landscapeSizeInfo
            else -> portraitSizeInfo
        }
        return sizeInfo.getMinWidth(context)
    }

    override fun getMinHeight(context: Context): Int {
        val sizeInfo = when (context.orientation) {
            Orientation.LANDSCAPE -> landscapeSizeInfo
            else -> portraitSizeInfo
        }
        return sizeInfo.getMinHeight(context)
    }

    override fun getMaxWidth(context: Context): Int {
        val sizeInfo = when (context.orientation) {
            Orientation.LANDSCAPE -> landscapeSizeInfo
            else -> portraitSizeInfo
        }
        return sizeInfo.getMaxWidth(context)
    }

    override fun getMaxHeight(context: Context): Int {
        val sizeInfo = when (context.orientation) {
            Orientation.LANDSCAPE -> landscapeSizeInfo
            else -> portraitSizeInfo
        }
        return sizeInfo.getMaxHeight(context)
    }


    /**
     * Uses appContext rather than a caller's context, so the result follows the application's
     * orientation at call time.
     */
    override fun getHeight(): Int {
        val sizeInfo = when (appContext.orientation) {
            Orientation.LANDSCAPE -> landscapeSizeInfo
            else -> portraitSizeInfo
        }
        return sizeInfo.getHeight()
    }

    override fun getWidth(): Int {
        val sizeInfo = when (appContext.orientation) {
            Orientation.LANDSCAPE -> landscapeSizeInfo
            else -> portraitSizeInfo
        }
        return sizeInfo.getWidth()
    }

    override fun getSizeType(): AdSizeInfo.SizeType {
        val sizeInfo = when (appContext.orientation) {
            Orientation.LANDSCAPE -> landscapeSizeInfo
            else -> portraitSizeInfo
        }
        return sizeInfo.getSizeType()
    }

    /**
     * The string changes with orientation, because it is the chosen SizeInfo's string.
     */
    override fun toString(): String {
        val sizeInfo = when (appContext.orientation) {
            Orientation.LANDSCAPE -> landscapeSizeInfo
            else -> portraitSizeInfo
        }
        return sizeInfo.toString()
    }

    /**
     * Equality and hashCode both use the same three constructor values, so they stay consistent;
     * the current orientation is part of neither.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrientationSizeInfo) return false

        if (appContext != other.appContext) return false
        if (portraitSizeInfo != other.portraitSizeInfo) return false
        if (landscapeSizeInfo != other.landscapeSizeInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appContext.hashCode()
        result = 31 * result + portraitSizeInfo.hashCode()
        result = 31 * result + landscapeSizeInfo.hashCode()
        return result
    }
}
