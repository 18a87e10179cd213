package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import kotlin.math.roundToInt

class PageIndicatorFactory {
    private val dimensionConverter = DimensionConverter()

    /**
     * [LayerDrawable] structure:
     * 1) background - Shape (rounded rect, semi-transparent)
     * 2) one indicator per page - Shape (circle, solid for the selected page,
     *    semi-transparent for the others)
     *
     * Each indicator is inset from the previous one using layer insets.
     * Start and end insets are based on the indicator position inside the background.
     *
     * @param context used to resolve size values in dp
     * @param selectedIndex index of current selected page
     * @param itemCount total number of pages and indicators
     * @return [LayerDrawable] configured as described above
     */
    fun createPageIndicator(context: Context, selectedIndex: Int, itemCount: Int): LayerDrawable {
        val indicatorSize = dimensionConverter.dpToPx(context, INDICATOR_SIZE_DP)
        val indicatorIndentDp =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_MIN_INDENT_DP, context.resources.displayMetrics).roundToInt()
        val verticalBgIndentDp =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_VERTICAL_BG_INDENT, context.resources.displayMetrics).roundToInt()
        val indicatorBgHeightDp =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, INDICATOR_BG_HEIGHT_DP, context.resources.displayMetrics).roundToInt()
        // Width holds one leading indent plus an indicator and indent per page; with 3 pages at
        // density 1 this is 4 + 3 * (6 + 4) = 34 px.
        val indicatorBgWidthDp =
            indicatorIndentDp + itemCount * (indicatorSize + indicatorIndentDp)
        val indicatorBgRect =
            RectF(0f, 0f, indicatorBgWidthDp.toFloat(), indicatorBgHeightDp.toFloat())
        // Corner radius equals the full height, which gives the background pill-shaped ends.
        val radius = indicatorBgHeightDp.toFloat()
        val indicatorBgRadii = FloatArray(8)
        for (i in 0..7) {
            indicatorBgRadii[i] = radius
        }
        val indicatorBgShape = RoundRectShape(indicatorBgRadii, indicatorBgRect, null)
        val indicatorBgDrawable = ShapeDrawable(indicatorBgShape)
        indicatorBgDrawable.intrinsicWidth = indicatorBgWidthDp
        indicatorBgDrawable.intrinsicHeight = indicatorBgHeightDp
        indicatorBgDrawable.paint.color = Color.BLACK
        indicatorBgDrawable.alpha = DEFAULT_ALPHA
        // Layer 0 is the background, so indicator i sits at layer index i + 1.
        val indicators = arrayOfNulls<ShapeDrawable>(itemCount)
        for (i in 0 until itemCount) {
            val indicatorShape = OvalShape()
            val indicatorDrawable = ShapeDrawable(indicatorShape)
            indicatorDrawable.intrinsicHeight = indicatorSize
            indicatorDrawable.intrinsicWidth = indicatorSize
            indicatorDrawable.paint.color = INDICATOR_COLOR
            // Only the selected page stays fully opaque; a selectedIndex outside 0 until itemCount
            // leaves every indicator dimmed.
            if (i != selectedIndex) {
                indicatorDrawable.alpha = DEFAULT_ALPHA
            }
            indicators[i] = indicatorDrawable
        }
        val layers = arrayOf(indicatorBgDrawable, *indicators)
        val layerDrawable = LayerDrawable(layers)
        for (i in 0 until itemCount) {
            // For page 1 at density 1: start = 4 + 1 * 10 = 14, end = 34 - 14 - 6 = 14.
            val start = indicatorIndentDp + i * (indicatorSize + indicatorIndentDp)
            // Top and bottom insets of 3 dp inside a 12 dp background leave 6 dp, matching the
            // indicator size.
            val top = verticalBgIndentDp
            val end = indicatorBgWidthDp - start - indicatorSize
            val bottom = verticalBgIndentDp
            layerDrawable.setLayerInset(i + 1, start, top, end, bottom)
        }
        return layerDrawable
    }

    companion object {
        /** Indicator color */
        const val INDICATOR_COLOR = Color.WHITE

        /** Alpha of the background and of unselected indicators */
        const val DEFAULT_ALPHA = 255 * 40 / 100

        /** Indicator size */
        const val INDICATOR_SIZE_DP = 6f

        /** Indicator indent */
        const val INDICATOR_MIN_INDENT_DP = 4f

        /** Vertical indent of round rect background */
        const val INDICATOR_VERTICAL_BG_INDENT = 3f

        /** Height of round rect background */
        const val INDICATOR_BG_HEIGHT_DP = 12f
    }
}
