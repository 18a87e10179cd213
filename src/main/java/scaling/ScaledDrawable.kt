/*
 * Draws a child drawable scaled by one factor on both axes. Bounds are divided by the scale before
 * reaching the child, and the canvas is scaled by the same factor while drawing, so the child
 * fills the wrapper's bounds. Other calls are forwarded to the child.
 */
package scaling

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class ScaledDrawable(private val child: Drawable, scale: Float) : Drawable(), Animatable {

    private val scaleX = scale
    private val scaleY = scale

    override fun onBoundsChange(bounds: Rect) {
        // For example, scale 2 with bounds 0,0,100,50 gives child bounds 0,0,50,25, which draw
        // back at 100 by 50.
        child.setBounds(
            (bounds.left / scaleX).roundToInt(),
            (bounds.top / scaleY).roundToInt(),
            (bounds.right / scaleX).roundToInt(),
            (bounds.bottom / scaleY).roundToInt()
        )
    }

    override fun draw(canvas: Canvas) {
        val sc = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            // Restoring in finally undoes the scale even if the child throws.
            canvas.restoreToCount(sc)
        }
    }

    override fun getIntrinsicHeight(): Int {
        // -1 means no intrinsic size and is passed through unscaled.
        return if (child.intrinsicHeight == -1) -1 else (child.intrinsicHeight * scaleY).roundToInt()
    }

    override fun getIntrinsicWidth(): Int {
        return if (child.intrinsicWidth == -1) -1 else (child.intrinsicWidth * scaleX).roundToInt()
    }

    override fun getOpacity(): Int {
        return child.opacity
    }

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    override fun isRunning(): Boolean {
        return (child as? Animatable)?.isRunning ?: false
    }

    override fun start() {
        (child as? Animatable)?.start()
    }

    override fun stop() {
        (child as? Animatable)?.stop()
    }
}
