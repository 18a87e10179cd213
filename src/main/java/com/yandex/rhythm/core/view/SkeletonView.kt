/*
 * Placeholder view drawn as a solid rounded rectangle, with its color and corner radii read from
 * XML.
 */
package com.yandex.rhythm.core.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.ui2.getColorAttr
import com.yandex.rhythm.R

/**
 * [SkeletonView] is a [View] that is drawn as a rounded rectangle.
 */
class SkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SkeletonView, defStyleAttr, 0)
        // This shared radius, default 0, is the fallback for each corner attribute that is not
        // set.
        val radius = a.getDimension(2, 0f)
        val color = a.getColorAttr(context, 3, R.color.rhythm_background_nested)
        val topLeftRadius = a.getDimension(4, radius)
        val topRightRadius = a.getDimension(5, radius)
        val bottomRightRadius = a.getDimension(0, radius)
        val bottomLeftRadius = a.getDimension(1, radius)
        a.recycle()

        val background = GradientDrawable().apply {
            // GradientDrawable takes an x and a y radius per corner, in the order top-left,
            // top-right, bottom-right, bottom-left, so each value is repeated to give circular
            // corners.
            cornerRadii = floatArrayOf(
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
            )
            setColor(color)
        }

        // Set as the foreground, so the shape is drawn over any background the view also has.
        foreground = background
    }
}
