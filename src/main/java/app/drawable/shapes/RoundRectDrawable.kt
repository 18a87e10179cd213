/*
 * Draws a rounded rectangle of a fixed size, filled and optionally outlined. init computes the
 * corner radii, builds the outline paint and insets, and sets the bounds to the rounded-out size.
 * draw reuses one RectF: it first shrinks it from the current bounds by fillInset for the fill,
 * then by strokeInset for the outline.
 */
package app.drawable.shapes

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class RoundRectDrawable(
    private val params: Params
) : Drawable() {

    data class Params(
        val width: Float,
        val height: Float,
        val color: Int,
        val radius: Float,
        val strokeColor: Int?,
        val strokeWidth: Float?
    )

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = params.color
    }

    private val strokePaint: Paint?

    private var strokeInset: Float = 0f
    private var fillInset: Float = 0f

    private val rx: Float
    private val ry: Float

    private val bounds: RectF

    init {
        val width: Float = params.width
        val height: Float = params.height
        val radius: Float = params.radius

        rx = radius - if (radius >= height / 2f) strokeInset else 0f
        ry = radius - if (radius >= width / 2f) strokeInset else 0f

        bounds = RectF(0f, 0f, width, height)

        if (params.strokeColor != null && params.strokeWidth != null) {
            strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = params.strokeColor
                strokeWidth = params.strokeWidth
            }

            // The stroke straddles its path, so insetting by half its width keeps its outer edge
            // on the bounds. For example, strokeWidth 4 on 100x50 puts the path at 2..98 by 2..48.
            strokeInset = params.strokeWidth / 2.0f
            // Shrinks the fill by one pixel so its edge sits under the outline.
            fillInset = 1.0f
        } else {
            strokePaint = null

            strokeInset = 0.0f
            fillInset = 0.0f
        }

        val intBounds = Rect()
        bounds.roundOut(intBounds)
        setBounds(intBounds)
    }

    /**
     * Rebuilds the RectF from the integer bounds on every call, so insets never pile up between
     * the fill and outline passes.
     */
    fun applyInset(inset: Float) {
        val bounds = getBounds()
        this.bounds.set(
            bounds.left + inset,
            bounds.top + inset,
            bounds.right - inset,
            bounds.bottom - inset
        )
    }

    override fun draw(canvas: Canvas) {
        applyInset(fillInset)

        canvas.drawRoundRect(bounds, rx, ry, fillPaint)

        strokePaint?.let {
            applyInset(strokeInset)
            // The outline uses params.radius for both corner axes rather than rx and ry.
            canvas.drawRoundRect(bounds, params.radius, params.radius, it)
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
        // Truncates, so a width of 99.5f gives 99 while the bounds round out to 100.
        return params.width.toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return params.height.toInt()
    }

}
