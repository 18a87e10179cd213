/*
 * Holds an anti-aliased fill Paint set up from a TextStyle, together with the text and the
 * measurements that TextDrawable reads when drawing.
 */
package app.text.drawable

import android.graphics.Paint
import android.graphics.Rect
import textstyling.TextStyle

class TextPaintHolder(
    val style: TextStyle,
) {

    val textBounds = Rect()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.textSize = style.textSize
        it.color = style.color
        it.typeface = style.typeface
        it.style = Paint.Style.FILL
    }

    var textHalfWidth: Float = 0f
    var textBaselineOffset: Float = 0f
    var text: String? = null
}
