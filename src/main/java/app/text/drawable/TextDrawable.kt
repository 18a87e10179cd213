/*
 * Draws one line of text from a TextPaintHolder. The text starts half its width left of the
 * bounds' centre, with its baseline textBaselineOffset below that centre, and is then shifted by
 * the style's offsets. Nothing is drawn while the text is null.
 */
package app.text.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.abs
import textstyling.TextStyle

class TextDrawable(
    val style: TextStyle,
) : Drawable() {

    val holder = TextPaintHolder(style)
    val rect = RectF()

    override fun draw(canvas: Canvas) {
        with(holder) {
            // Rect is refreshed only here, and getIntrinsicWidth reads its width, so before the
            // first draw the width is just |offsetX|.
            rect.set(bounds)
            val left = rect.centerX()
            val top = rect.centerY()
            val baseline = top + textBaselineOffset
            text?.let {
                canvas.drawText(
                    it,
                    left - textHalfWidth + style.offsetX,
                    baseline + style.offsetY,
                    paint
                )
            }
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * The drawable reports itself translucent, and alpha and colour filter calls are ignored.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int {
        return (rect.width() + abs(style.offsetX)).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        // Height uses the text size rather than measured bounds: textSize 14 with offsetY -3 gives
        // 17.
        return (style.textSize + abs(style.offsetY)).toInt()
    }
}
