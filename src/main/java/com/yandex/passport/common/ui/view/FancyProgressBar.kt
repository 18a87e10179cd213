/*
 * Draws static arcs with a round-capped, anti-aliased stroke 3 dp wide. setColorResource changes
 * the colour and asks for a redraw.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The SDK's progress indicator: arcs of [AngleRanges.fullCircleRange] drawn in one colour.
 */
class FancyProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // Converts dp to pixels by screen density: at density 3 the stroke is 9 px.
        strokeWidth = 3f * resources.displayMetrics.density
    }
    /**
     * This rectangle is reused on each draw, so onDraw allocates nothing.
     */
    private val bounds = RectF()

    /** Sets the colour of the arcs from a colour resource. */
    fun setColorResource(@ColorRes colorRes: Int) {
        paint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets by half the stroke so the stroke, centred on the oval's edge, is not clipped. A 9
        // px stroke in a 100 px view gives bounds 4.5 to 95.5.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        for ((start, end) in AngleRanges.fullCircleRange) {
            // drawArc takes a sweep rather than an end angle, hence end - start.
            canvas.drawArc(bounds, start, end - start, false, paint)
        }
    }
}
