/*
 * Draws an entity from a bitmap. Its size comes from the bitmap, its alpha lives in the paint and
 * triggers notifyChanged, and it draws through the entity's own transform matrix.
 */
package com.yandex.attachments.imageviewer.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

open class SpriteEntity(var sprite: Bitmap) : Entity() {

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    override val width: Float get() = sprite.width.toFloat()
    override val height: Float get() = sprite.height.toFloat()
    override var alpha: Int
        get() = paint.alpha
        set(value) {
            paint.alpha = value
            notifyChanged()
        }

    /**
     * Truncates to whole pixels; Bitmap.getPixel throws for coordinates outside the bitmap.
     */
    override fun getColor(x: Float, y: Float): Int = sprite.getPixel(x.toInt(), y.toInt())

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(sprite, buildMatrix(), paint)
    }
}
