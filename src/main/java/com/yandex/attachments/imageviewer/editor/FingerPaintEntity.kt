/*
 * Wraps a set of recorded paths and their paints as one entity. The constructor unions the path
 * bounds, shifts every path so the union starts at the origin, and keeps the former top-left in
 * startX and startY. Width and height then come from the shifted bounds. Alpha changes are pushed
 * into every paint, and getColor renders the paths into a temporary bitmap to read one pixel.
 */
package com.yandex.attachments.imageviewer.editor

import app.imageeditor.MinSize
import app.imageeditor.RecordingPath

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.graphics.component3
import androidx.core.graphics.component4
import kotlin.math.max
import kotlin.math.min

internal class FingerPaintEntity(val paintings: List<Pair<RecordingPath, Paint>>) : Entity() {

    private val boundsRect = RectF()
    private val scratchRect = RectF()
    private val tmpRect = RectF()
    val startX: Float
    val startY: Float

    init {
        val b = boundsRect
        paintings.forEach {
            val p = it.first
            val paint = it.second
            val temp = tmpRect
            p.computeBounds(temp, false)
            val (left, top, right, bottom) = temp

            // The first path with non-empty bounds starts the union; later paths widen it.
            if (b.isEmpty) {
                b.set(temp)
                return@forEach
            }

            val (l, t, r, btm) = b
            b.left = min(l, left)
            b.top = min(t, top)
            b.right = max(r, right)
            b.bottom = max(btm, bottom)
        }

        startX = b.left
        startY = b.top

        paintings.forEach {
            val p = it.first
            val paint = it.second
            // Moves the caller's path objects in place. Example: bounds (10,20,50,60) and
            // (30,5,80,40) unite into (10,5,80,60), so startX=10 and startY=5, and the shifted
            // bounds are (0,0,70,55), giving width 70 and height 55.
            p.offset(-startX, -startY)
        }

        b.offset(-startX, -startY)
    }

    override val width: Float
        get() = boundsRect.width()

    override val height: Float
        get() = boundsRect.height()

    override var alpha: Int = 255
        set(value) {
            field = value
            paintings.forEach {
                val paint = it.second
                paint.alpha = value
            }
            notifyChanged()
        }

    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        try {
            // Replaces the canvas matrix with this entity's transform; restoreToCount puts the
            // previous state back even if drawing throws.
            canvas.setMatrix(buildMatrix())
            paintings.forEach {
                canvas.drawPath(it.first, it.second)
            }
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun getColor(x: Float, y: Float): Int {
        val b = boundsRect
        with(scratchRect) {
            // The bounds are scaled only to measure the drawn size; the bitmap below uses the
            // unscaled size.
            left = b.left * position.scale
            top = b.top * position.scale
            right = b.right * position.scale
            bottom = b.bottom * position.scale
        }

        val bitmap = if (min(scratchRect.width(), scratchRect.height()) <= MinSize.value) {
            // Drawings smaller than MinSize.value on either scaled side report opaque white, so
            // thin strokes can still be grabbed.
            return Color.WHITE
        } else Bitmap.createBitmap(boundsRect.width().toInt(), boundsRect.height().toInt(), Bitmap.Config.ARGB_8888).also {
            val canvas = Canvas(it)
            paintings.forEach {
                canvas.drawPath(it.first, it.second)
            }
        }

        // x and y are local coordinates; EditorCanvas calls this only after checkInside has
        // passed. A full bitmap is drawn and recycled on every call.
        val pixel = bitmap.getPixel(x.toInt(), y.toInt())
        bitmap.recycle()
        return pixel
    }
}
