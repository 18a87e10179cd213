package app.filters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import com.yandex.attachments.base.FileInfo
import kotlin.math.max
import kotlin.math.roundToInt

/** The export's bitmap transforms. */
object ImageFilters {

    /**
     * Cuts out of [source] what the crop page showed inside [crop]. [crop] is in the crop page's
     * view pixels, where the upright image lay scaled by [scale] (view pixels per file pixel),
     * turned by [rotation] degrees about its origin and moved to ([offsetX], [offsetY]). [source]
     * is the file as stored: it is flipped as the flags say and turned by [exifRotation] degrees
     * clockwise to stand upright first. The result has the file's resolution: a crop 300 view
     * pixels wide at scale 0.5 gives 600 pixels.
     */
    @JvmStatic
    fun applyFilters(
        fileInfo: FileInfo,
        source: Bitmap,
        crop: RectF,
        offsetX: Float,
        offsetY: Float,
        rotation: Float,
        scale: Float,
        exifRotation: Int,
        flipHorizontal: Boolean,
        flipVertical: Boolean,
    ): Bitmap {
        val matrix = Matrix()
        val w = source.width.toFloat()
        val h = source.height.toFloat()
        matrix.postScale(if (flipHorizontal) -1f else 1f, if (flipVertical) -1f else 1f, w / 2, h / 2)
        matrix.postRotate(exifRotation.toFloat(), w / 2, h / 2)
        // Back to positive coordinates: the upright image's corner at the origin.
        val upright = RectF(0f, 0f, w, h)
        matrix.mapRect(upright)
        matrix.postTranslate(-upright.left, -upright.top)

        val fileScale = if (fileInfo.width > 0) upright.width() / fileInfo.width else 1f
        val viewScale = if (scale > 0f) scale else 1f
        matrix.postScale(viewScale / fileScale, viewScale / fileScale)
        matrix.postRotate(rotation)
        matrix.postTranslate(offsetX - crop.left, offsetY - crop.top)
        matrix.postScale(1f / viewScale, 1f / viewScale)

        val width = max(1, (crop.width() / viewScale).roundToInt())
        val height = max(1, (crop.height() / viewScale).roundToInt())
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}
