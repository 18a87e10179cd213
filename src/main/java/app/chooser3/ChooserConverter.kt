/*
 * Turns an image or video attachment into JPEG bytes that fit a width and height, or into a
 * preview with a byte cap. getImageByteArray runs ImageBytesJob on the IO dispatcher. The job
 * calls back into scaleBitmap, which switches to the default dispatcher. createPreview adds the
 * size limit on top.
 */
package app.chooser3

import android.graphics.Bitmap
import app.media.VideoThumbnailLoader
import com.yandex.attachments.base.FileInfo
import com.yandex.rhythm.RhythmApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class ChooserConverter(
    val application: RhythmApplication,
    val videoFirstFrameRetriever: VideoThumbnailLoader,
    val ioDispatcher: CoroutineDispatcher,
    val defaultDispatcher: CoroutineDispatcher,
) {

    /**
     * Scales the bitmap down to fit into the given bounds, keeping its aspect ratio.
     */
    suspend fun scaleBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap = withContext(defaultDispatcher) {
        // The smaller ratio makes both sides fit: 1200x800 into 1000x1000 gives min(0.833, 1.25),
        // so the result is 1000x666.
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        return@withContext Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true,
        )
    }

    /**
     * Any failure becomes a failed Result, but CancellationException is rethrown so that
     * cancelling the caller still cancels this work.
     */
    suspend fun getImageByteArray(info: FileInfo, maxWidth: Int, maxHeight: Int): Result<ByteArray> = kotlin.runCatching { withContext(ioDispatcher) { ImageBytesJob(info, this@ChooserConverter, maxWidth, maxHeight).execute() } }.onFailure { if (it is CancellationException) throw it }

    /**
     * JPEG preview of [info] fitting [maxSize] x [maxSize]; fails when it is larger than
     * [maxVolume] bytes.
     */
    suspend fun createPreview(info: FileInfo, maxSize: Int, maxVolume: Int): Result<ByteArray> =
        getImageByteArray(info, maxSize, maxSize).mapCatching { bytes ->
            check(bytes.size <= maxVolume) { "Preview of ${bytes.size} bytes exceeds $maxVolume" }
            bytes
        }
}
