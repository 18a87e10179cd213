/*
 * Loads a bitmap for an image or video FileInfo, shrinks it to fit the bounds and encodes it as
 * JPEG at quality 100. Each bitmap it creates is recycled before the bytes are returned.
 */
package app.chooser3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.yandex.attachments.base.FileInfo
import java.io.ByteArrayOutputStream
import kotlin.math.max

internal class ImageBytesJob(
    private val info: FileInfo,
    private val converter: ChooserConverter,
    private val maxWidth: Int,
    private val maxHeight: Int,
) {

    suspend fun execute(): ByteArray {
        val bmp = (if (info.isImage) {
            val stream = converter.application.contentResolver.openInputStream(info.uri)
            stream.use {
                val options = BitmapFactory.Options()
                // A 4000x3000 image with 1000x1000 bounds gives max(4, 3) = 4, so it is decoded at
                // about 1000x750. An image already inside the bounds gives 0, which the decoder
                // treats as 1.
                options.inSampleSize = max(info.width / maxWidth, info.height / maxHeight)
                BitmapFactory.decodeStream(it, null, options)
            }
        } else if (info.isVideo) {
            val thumnail: Bitmap? = (converter.videoFirstFrameRetriever.loadVideoThumbnail(info)).getOrNull()
            thumnail
        } else null) ?: error("Error getting bitmap by uri")
        val scaledBitmap = if (bmp.width > maxWidth || bmp.height > maxHeight) {
            converter.scaleBitmap(bmp, maxWidth, maxHeight).also { bmp.recycle() }
        } else bmp
        val stream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray = stream.toByteArray()
        scaledBitmap.recycle()
        return byteArray
    }
}
