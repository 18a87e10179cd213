/*
 * Draws a filled circle of a fixed radius, optionally outlined, as an Android Drawable.
 * Construction sets the bounds to the circle's diameter. Each draw recenters the circle on
 * whatever bounds are current, so a host that resizes it keeps the circle centered but at the same
 * size.
 */
package app.drawable.shapes

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class CircleDrawable(
    private val params: Params
) : Drawable() {

    data class Params(
        val radius: Float,
        val color: Int,
        val strokeColor: Int?,
        val strokeWidth: Float?
    )

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = params.color
    }

    /**
     * The outline paint exists only when both strokeColor and strokeWidth are given; otherwise
     * draw skips the outline.
     */
    private val strokePaint = if (params.strokeColor != null && params.strokeWidth != null) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = params.strokeColor
            strokeWidth = params.strokeWidth
        }
    } else {
        null
    }

    /**
     * Starts as the diameter square, e.g. radius 10f gives 0..20 on both axes, and is later reused
     * as scratch space in draw.
     */
    private val bounds = RectF(0.0f, 0.0f, params.radius * 2.0f, params.radius * 2.0f)

    init {
        val intBounds = Rect()
        // roundOut pushes fractional edges outward, so radius 10.3f gives 20.6 and integer bounds
        // ending at 21.
        bounds.roundOut(intBounds)
        setBounds(intBounds)
    }

    override fun draw(canvas: Canvas) {
        fillPaint.color = params.color

        // Only the center comes from the current bounds; the radius stays params.radius.
        bounds.set(getBounds())

        val cx: Float = bounds.centerX()
        val cy: Float = bounds.centerY()

        canvas.drawCircle(cx, cy, params.radius, fillPaint)
        strokePaint?.let {
            // The stroke is centered on the circle's edge, so half its width lies outside the
            // radius and beyond the diameter-sized bounds.
            canvas.drawCircle(cx, cy, params.radius, it)
        }
    }

    override fun setAlpha(alpha: Int) {
        // nop
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // nop
    }

    override fun getIntrinsicWidth(): Int {
        // The radius is truncated before doubling: radius 10.7f gives 20, while the bounds from
        // roundOut end at 22.
        return params.radius.toInt() * 2
    }

    override fun getIntrinsicHeight(): Int {
        return params.radius.toInt() * 2
    }

}
