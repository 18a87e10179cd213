/*
 * An EditText that can paint a rounded rectangle in bgColor behind each non-empty text line before
 * drawing the text itself. Each rectangle is placed according to textAlignment and padded by
 * cornerRadius. A BACK key press is intercepted before it reaches the IME: the keyboard is hidden
 * and backPressedCallback runs.
 */
package com.yandex.attachments.imageviewer.editor

import app.imageeditor.LayoutUtils.isLineEmpty
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class StickerEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs, 0) {

    var cornerRadius: Float = 0f

    /**
     * When false, onDraw draws only the normal EditText text.
     */
    var needBackground = false

    private val backgroundRect = RectF()

    lateinit var backPressedCallback: (() -> Unit)

    private val backgroundPaint: Paint = Paint().apply {
        color = 0xFFFFFFFF.toInt()
        isAntiAlias = true
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    var bgColor: Int
        get() = backgroundPaint.color
        set(value) {
            backgroundPaint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (needBackground) {
            // Running top edge, advanced by each line's height so the rectangles stack down the
            // text.
            var top = layout.getLineTop(0).toFloat()

            for (lineNumber in 0 until layout.lineCount) {
                val width = layout.getLineWidth(lineNumber).toInt()
                // Horizontal offset that centers this line within the layout width.
                val left = (layout.width - width) / 2f
                val height = layout.getLineBottom(lineNumber) - layout.getLineTop(lineNumber).toFloat()

                val text = layout.text.subSequence(layout.getLineStart(lineNumber), layout.getLineEnd(lineNumber)).toString()

                var additionalPadding = 0f
                // A line ending in a newline includes it in its text, so its measured width is
                // taken off the rectangle on the text side: subtracted from the right edge for
                // start and center, added to the left edge for end.
                if (text.contains("\n")) {
                    additionalPadding = backgroundPaint.measureText("\n")
                }

                // Empty lines get no rectangle, but top still advances below so later lines stay
                // in place.
                if (!layout.isLineEmpty(lineNumber)) {
                    when (textAlignment) {
                        View.TEXT_ALIGNMENT_TEXT_START -> backgroundRect.set(0f, paddingTop + top - cornerRadius, paddingRight + width.toFloat() + cornerRadius - additionalPadding, top + height + paddingBottom + cornerRadius)
                        View.TEXT_ALIGNMENT_TEXT_END -> backgroundRect.set(layout.width - width + additionalPadding, paddingTop + top - cornerRadius, layout.width.toFloat() + paddingRight * 2, top + height + paddingBottom + cornerRadius)
                        View.TEXT_ALIGNMENT_CENTER -> backgroundRect.set(left, paddingTop + top - cornerRadius, width + left + paddingRight * 2 - additionalPadding, top + height + paddingBottom + cornerRadius)
                    }
                    canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
                }
                top += height
            }
        }

        // Called after the backgrounds so the text is painted on top of them.
        super.onDraw(canvas)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The DOWN event is consumed too, but only the release hides the keyboard and runs the
            // callback, so the action happens once per press.
            if (event?.action == KeyEvent.ACTION_UP) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
                backPressedCallback.invoke()
            }
            // Consumes BACK before the IME; backPressedCallback must be set before
            // BACK arrives, or lateinit throws.
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
