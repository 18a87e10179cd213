/*
 * Draws an optional NinePatch stretched over the drawable's current size, using an anti-aliased,
 * bitmap-filtering paint whose alpha follows setAlpha. draw does nothing while ninePatch is null.
 */
package app.drawable.shapes

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class NinePatchDrawable : Drawable() {

    var ninePatch: NinePatch? = null

    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    var paddingLeft: Int = 0

    var paddingTop: Int = 0

    var paddingRight: Int = 0

    var paddingBottom: Int = 0

    override fun draw(canvas: Canvas) {
        ninePatch?.draw(
            canvas,
            /** location = */
            Rect(0, 0, bounds.width(), bounds.height()),
            /** paint = */
            paint
        )
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun onBoundsChange(rect: Rect) {
        super.onBoundsChange(rect)
        // Redraws after a resize because the target rectangle depends on the size.
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // nop
    }

}
