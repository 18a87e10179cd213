package app.exif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.IOException

/** The EXIF orientation of an image file and the matrix that shows the stored pixels upright. */
object ExifUtils {

    /** The file's orientation tag; [ExifInterface.ORIENTATION_NORMAL] when it has none or cannot be read. */
    @JvmStatic
    fun getOrientation(context: Context, uri: Uri): Int = try {
        val exif = if ("file" == uri.scheme) {
            ExifInterface(uri.path!!)
        } else {
            context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
        }
        exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            ?: ExifInterface.ORIENTATION_NORMAL
    } catch (e: IOException) {
        ExifInterface.ORIENTATION_NORMAL
    }

    /**
     * Sets [matrix] to map [bitmap]'s stored pixels to the upright image of [orientation]: the flip
     * and turn that the tag names, moved back to positive coordinates.
     */
    @JvmStatic
    fun applyOrientation(orientation: Int, bitmap: Bitmap, matrix: Matrix) {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        matrix.reset()
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f, w / 2, h / 2)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f, w / 2, h / 2)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f, w / 2, h / 2)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                matrix.setRotate(90f)
                matrix.postTranslate(h, 0f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
                matrix.postTranslate(h, w)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                matrix.setRotate(-90f)
                matrix.postTranslate(0f, w)
            }
        }
    }
}
