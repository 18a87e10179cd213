package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

/** Screen sizes, dp and px conversion, and the visible part of a view. */
internal object DensityUtils {
    private const val DEFAULT_VISIBLE_PERCENT = 50

    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    fun pxToDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

    fun toDp(context: Context, px: Int): Int = pxToDp(context, px).roundToInt()

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The screen's width in dp as it is in the given orientation (the shorter side in portrait). */
    fun getDensity(context: Context, orientation: Orientation): Float {
        val metrics = context.resources.displayMetrics
        val shorter = minOf(metrics.widthPixels, metrics.heightPixels)
        val longer = maxOf(metrics.widthPixels, metrics.heightPixels)
        val width = when (orientation) {
            Orientation.PORTRAIT -> shorter
            Orientation.LANDSCAPE -> longer
            Orientation.UNDEFINED -> metrics.widthPixels
        }
        return width / metrics.density
    }

    fun isHidden(view: View): Boolean = !view.isShown || view.alpha == 0f

    /** The visible area of the view in px², 0 when it is hidden. */
    fun getVisibleArea(view: View): Int {
        val rect = Rect()
        return if (!isHidden(view) && view.getGlobalVisibleRect(rect)) rect.width() * rect.height() else 0
    }

    /** The visible part of the view's area, in percent. */
    fun getVisibleAreaPercent(view: View): Int {
        val total = view.width * view.height
        return if (total <= 0) 0 else getVisibleArea(view) * 100 / total
    }

    fun isVisibleAt(view: View?, percent: Int): Boolean = view != null && getVisibleAreaPercent(view) >= percent

    fun isVisibleForPercent(view: View?): Boolean = isVisibleAt(view, DEFAULT_VISIBLE_PERCENT)

    /** Whether the view is laid out at least [minSize] px on each side. */
    fun isSizeValid(view: View?, minSize: Int): Boolean = view != null && view.width >= minSize && view.height >= minSize
}

/** The given dp in pixels on this context's screen. */
internal fun Context.dpToPx(dp: Float): Int = DensityUtils.dpToPx(this, dp)
