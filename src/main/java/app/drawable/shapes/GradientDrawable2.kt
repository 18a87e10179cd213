/*
 * Fills its bounds with a linear gradient through the given colors, in the direction given by an
 * angle in degrees. The shader is rebuilt in onBoundsChange from the new width and height, and
 * draw only fills the stored rectangle. Before the first bounds change that rectangle is empty, so
 * nothing is painted.
 */
package app.drawable.shapes

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class GradientDrawable2(
    private val angle: Float,
    private val colors: IntArray
) : Drawable() {

    private val paint = Paint()

    private val bounds = RectF()

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun onBoundsChange(rect: Rect) {
        super.onBoundsChange(rect)
        // The gradient is built from width and height only, with coordinates measured from 0,0.
        paint.shader = GradientFactory.createGradient(angle, colors, rect.width(), rect.height())
        bounds.set(rect)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // nop
    }

    private companion object {
        const val ZERO_INDEX: Int = 0
    }

    private object GradientFactory {

        // The end points are mirrored through the center along the angle, scaled to half width and half height.
        fun createGradient(
            angle: Float,
            gradientColors: IntArray,
            gradientWidth: Int,
            gradientHeight: Int
        ): LinearGradient {
            // Integer halves, so a width of 101 gives 50.
            val xRadius = gradientWidth / 2
            val yRadius = gradientHeight / 2

            // Example: angle 0 with 200x100 gives rotation2 100 and rotation 0, so the gradient
            // runs from (0,50) to (200,50), left to right. Angle 90 gives about 0 and 50, so it
            // runs from (100,100) to (100,0), bottom to top, because screen y grows downward.
            val rotation2 = (Math.cos((angle * Math.PI / 180.0).toFloat().toDouble()).toFloat()) * xRadius
            val rotation = (Math.sin((angle * Math.PI / 180.0).toFloat().toDouble()).toFloat()) * yRadius
            // Null positions spread the colors evenly, and CLAMP repeats the end colors beyond the
            // end points.
            return LinearGradient(
                xRadius - rotation2,
                yRadius + rotation,
                xRadius + rotation2,
                yRadius - rotation,
                gradientColors,
                null,
                Shader.TileMode.CLAMP
            )
        }

    }

}
