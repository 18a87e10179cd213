/*
 * Draws a collage into a new bitmap of the given size, one center-cropped source per rect computed
 * for the bitmap count.
 */
package app.ui.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import com.yandex.rhythm.core.view.CollageShapeableImageView
import com.yandex.rhythm.core.view.drawCenterCrop

class CollageRenderContinuation(
    private val view: CollageShapeableImageView,
    private val width: Int,
    private val height: Int,
    private val bitmaps: List<Bitmap>,
) {
    /**
     * Any exception, including a rect index past the end of bitmaps, comes back as a failure.
     */
    fun render(): Result<Bitmap> = runCatching {
        val rects = view.computeCollageRects(
            width.toFloat(),
            height.toFloat(),
            bitmaps.size
        )
        val bitmap = Bitmap.createBitmap(
            width, height,
            CollageShapeableImageView.BITMAP_CONFIG
        )
        val canvas = Canvas(bitmap)
        for (i: Int in rects.indices) {
            drawCenterCrop(canvas, bitmaps[i], rects[i])
        }
        bitmap
    }
}
