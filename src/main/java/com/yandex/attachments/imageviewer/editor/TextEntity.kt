/*
 * Renders text as an entity through a StaticLayout whose width equals the widest newline-separated
 * line, so lines break only at explicit newlines. Setting text, textSize or alignment rebuilds the
 * layout and calls notifyChanged. draw rebuilds the layout again, applies the entity matrix,
 * optionally paints a rounded background per line in alternativeColor, and then draws the text.
 * getColor estimates the color under a point by finding the row and comparing the point against
 * that row's width.
 */
package com.yandex.attachments.imageviewer.editor

import app.imageeditor.LayoutUtils.isLineEmpty
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.abs

class TextEntity : Entity() {

    /**
     * Overwritten by every updateLayout call with the widest line width in pixels.
     */
    var maxLineWidth = 0f

    var needBackground = false

    /**
     * Added to a line's width only in getColor's hit test, not in drawing.
     */
    var textPadding: Float = 0f

    var cornerRadius: Float = 0f

    private val backgroundRect = RectF()

    private val textPaint: TextPaint = TextPaint().apply {
        color = 0xFFFFFFFF.toInt()
        isAntiAlias = true
        textSize = 80 / density
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    /**
     * Used both to measure lines and to fill the background rectangles.
     */
    private val alternativePaint: Paint = Paint().apply {
        color = 0xFFFFFFFF.toInt()
        isAntiAlias = true
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    var alternativeColor: Int
        get() = alternativePaint.color
        set(value) {
            alternativePaint.color = value
            notifyChanged()
        }

    /**
     * Null until updateLayout first runs; width and height then report 0, and getColor and draw
     * need it set.
     */
    private var staticLayout: StaticLayout? = null

    var textColor: Int
        get() = textPaint.color
        set(value) {
            textPaint.color = value
            notifyChanged()
        }

    override val height: Float get() = staticLayout?.height?.toFloat() ?: 0f

    override val width: Float get() = staticLayout?.width?.toFloat() ?: 0f

    override var alpha: Int
        get() = textPaint.alpha
        set(value) {
            textPaint.alpha = value
            notifyChanged()
        }

    var textSize: Float
        get() = textPaint.textSize
        set(value) {
            textPaint.textSize = value
            alternativePaint.textSize = value
            updateLayout()
            notifyChanged()
        }

    var alignment: Paint.Align = Paint.Align.CENTER
        set(value) {
            field = value
            updateLayout()
            notifyChanged()
        }

    var text: String = ""
        set(value) {
            field = value
            updateLayout()
            notifyChanged()
        }

    /**
     * Applied at once, but draw resets the shadow layer on each call: cleared when needBackground
     * is true, shadowColor otherwise.
     */
    var shadowColor: Int = 0
        set(value) {
            field = value
            textPaint.setShadowLayer(1f, 1f, 1f, value)
            notifyChanged()
        }

    private fun updateLayout() {
        var maxWidth = 0f
        // For example, "ab\nabcd" measures "ab" and "abcd" separately and keeps the width of
        // "abcd". Empty text gives a width of 0.
        for (line in text.split("\n")) {
            val width = textPaint.measureText(line)
            if (maxWidth < width) {
                maxWidth = width
            }
        }
        maxLineWidth = maxWidth
        // Truncating the width to an int sets the wrap width of the layout.
        staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxLineWidth.toInt())
                .setAlignment(when (alignment) {
                    Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
                    Paint.Align.LEFT -> Layout.Alignment.ALIGN_NORMAL
                    else -> Layout.Alignment.ALIGN_CENTER
                })
                .setIncludePad(true)
                .build()
    }

    /**
     * Treats all rows as the height of the first row. For example, with 100 px rows, y = 250 gives
     * row index 2. Returns 0 (transparent) when x lies outside that row's width, otherwise the
     * background or text color.
     */
    override fun getColor(x: Float, y: Float): Int {
        val percent = y / (staticLayout!!.getLineBottom(0) - staticLayout!!.getLineTop(0))
        val width = staticLayout!!.getLineWidth(percent.toInt()) + textPadding

        return when (alignment) {
            Paint.Align.LEFT -> {
                if (width < x) {
                    0
                } else if (needBackground) {
                    alternativeColor
                } else {
                    textColor
                }
            }
            Paint.Align.CENTER -> {
                // For centered text, a hit is within half the row width of the layout's center.
                val distance = abs(staticLayout!!.width / 2 - x)
                if (distance > width / 2) {
                    0
                } else if (needBackground) {
                    alternativeColor
                } else {
                    textColor
                }
            }
            Paint.Align.RIGHT -> {
                // For right-aligned text, the row occupies the last width pixels of the layout.
                if (staticLayout!!.width - width > x) {
                    0
                } else if (needBackground) {
                    alternativeColor
                } else {
                    textColor
                }
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // Rebuilding here keeps the layout in step with any paint change made since the last
        // setter.
        updateLayout()
        canvas.save()
        // Replaces the canvas matrix with the entity transform; restore at the end puts the
        // caller's matrix back.
        canvas.setMatrix(buildMatrix())

        if (needBackground) {
            alternativePaint.color = alternativeColor
            val layout = staticLayout!!
            var top = layout.getLineTop(0).toFloat()

            for (lineNumber in 0 until layout.lineCount) {
                val getLineStart = layout.getLineStart(lineNumber)
                val getLineEnd = layout.getLineEnd(lineNumber)
                val text = text.substring(getLineStart, getLineEnd)
                val width = alternativePaint.measureText(text)
                val left = (layout.width - width) / 2f
                val height = layout.getLineBottom(lineNumber) - layout.getLineTop(lineNumber).toFloat()

                // Half the width of a newline character, trimmed from the rectangle on the text
                // side.
                val additionalPadding = alternativePaint.measureText("\n") / 2f

                if (!layout.isLineEmpty(lineNumber)) {
                    when (alignment) {
                        // Each rectangle extends 2 × cornerRadius past the text horizontally,
                        // starts at the layout's top padding plus the running top, and reaches
                        // cornerRadius / 2 below the line.
                        Paint.Align.CENTER -> backgroundRect.set(left - cornerRadius * 2, layout.topPadding + top, left + width + cornerRadius * 2 - additionalPadding, top + height + cornerRadius / 2)
                        Paint.Align.RIGHT -> backgroundRect.set(layout.width - width - cornerRadius * 2 + additionalPadding, layout.topPadding + top, layout.width.toFloat() + cornerRadius * 2, top + height + cornerRadius / 2)
                        Paint.Align.LEFT -> backgroundRect.set(0f - cornerRadius * 2, layout.topPadding + top, width + cornerRadius * 2 - additionalPadding, top + height + cornerRadius / 2)
                    }
                    canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, alternativePaint)
                }
                top += height
            }
            // The shadow is cleared over a background and shadowColor is used otherwise; textPaint
            // is shared, so the choice is redone on every draw.
            textPaint.setShadowLayer(1f, 1f, 1f, 0x00000000)
        } else {
            textPaint.setShadowLayer(1f, 1f, 1f, shadowColor)
        }

        textPaint.color = textColor
        staticLayout!!.draw(canvas)
        canvas.restore()
    }
}
