/*
 * Reserves a blank gap of fixed width in text, since draw does nothing. When no baseline is set,
 * it also widens the line metrics so a box of the given height sits vertically centred on the
 * text's middle.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SizedMeasuredSpan(
    private val width: Int,
    private val height: Int,
    private val baseline: Int,
    private val textSize: Int,
) : MeasuredReplacementSpan() {

    override fun measure(
        paint: Paint,
        text: CharSequence,
        fm: Paint.FontMetricsInt?,
    ): Int {
        if (fm != null && baseline <= 0) {
            val scale = if (textSize > 0) textSize / paint.textSize else 1f
            val baseline = scale * (paint.ascent() + paint.descent()) / 2
            // Example: scale 1, ascent -37 and descent 9 give a centre of -14. With height 20, top
            // = -20 + round(-14 + 10) = -24, so the box spans -24 to -4.
            val top = -height + (baseline - -height / 2f).roundToInt()

            val oldTop = fm.top
            val oldMinAscent = fm.ascent
            val oldMaxDescent = fm.descent
            val oldBottom = fm.bottom

            fm.ascent = min(top, oldMinAscent)
            fm.descent = max(top + height, oldMaxDescent)

            fm.top = oldTop + (fm.ascent - oldMinAscent)
            fm.bottom = oldBottom + (fm.descent - oldMaxDescent)
        }

        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) = Unit
}
