/*
 * Works out where an image sits when fitted inside a view with its aspect kept and centred, then
 * paints black bars over the margins around it. viewWidth and viewHeight must be set before
 * fitImage, which stores the image size and derives offsetX and offsetY. draw2 then draws the
 * entities first and the four margin rectangles over them.
 */
package app.imageeditor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.yandex.attachments.imageviewer.editor.Entity
import java.util.LinkedList

class LetterboxMask {

    val maskPaint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
    }

    val entities = LinkedList<Entity>()
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var viewWidth = 0
    var viewHeight = 0
    var offsetY = 0f
    var offsetX = 0f
    val bounds = RectF()

    fun fitImage(imageWidth: Int, imageHeight: Int) {
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        // With no view size yet, only the image size is stored and the offsets keep their old
        // values.
        if (viewWidth == 0 || viewHeight == 0) {
            return
        }

        val imageRatio = imageWidth.toFloat() / imageHeight
        val viewRatio = viewWidth.toFloat() / viewHeight
        val letterboxRatio = imageRatio / viewRatio

        var fitWidth = viewWidth
        var fitHeight = viewHeight

        // Example: a 200x100 image in a 100x100 view gives a ratio of 2, so fitHeight is 50 and
        // offsetY is 25.
        if (letterboxRatio > 1) {
            fitHeight = (fitWidth / imageRatio).toInt()
        } else {
            fitWidth = (fitHeight * imageRatio).toInt()
        }

        offsetY = (viewHeight - fitHeight) / 2f
        offsetX = (viewWidth - fitWidth) / 2f
    }

    fun draw2(canvas: Canvas) {
        entities.forEach { it.draw(canvas) }
        canvas.apply {
            // The top and bottom bars span only between the side bars, so the corners are painted
            // once.
            drawRect(offsetX, 0f, viewWidth - offsetX, offsetY, maskPaint)
            drawRect(offsetX, viewHeight - offsetY, viewWidth - offsetX, viewHeight.toFloat(), maskPaint)
            drawRect(0f, 0f, offsetX, viewHeight.toFloat(), maskPaint)
            drawRect(viewWidth - offsetX, 0f, viewWidth.toFloat(), viewHeight.toFloat(), maskPaint)
        }
    }
}
