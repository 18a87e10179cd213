/*
 * Produces a video thumbnail bitmap inside a cancellable suspend call whose failures come back as
 * a Result. The file path is looked up in the MediaStore video table to get a media id. With an
 * id, the code tries the Q+ resolver thumbnail, then the legacy MINI_KIND thumbnail, then a frame
 * taken from the path. Without an id, it tries only the last of these. Coroutine cancellation
 * reaches the resolver through a CancellationSignal.
 */
package app.media

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import com.yandex.attachments.base.FileInfo
import com.yandex.rhythm.RhythmApplication
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class VideoThumbnailLoader(
    private val application: RhythmApplication,
) {

    /**
     * @return null implies failed frame loading
     */
    private fun loadVideoFrame(
        continuation: CancellableContinuation<Bitmap?>,
        videoId: Long,
        width: Int,
        height: Int,
    ): Bitmap? {
        // Before Android Q, loadThumbnail cannot be used, so returning null here sends the caller
        // to the older fallbacks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null

        val uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId.toString())
        val cancellationSignal = CancellationSignal()
        // Cancelling the coroutine also cancels the resolver load. Any exception thrown by
        // loadThumbnail is caught and becomes null.
        continuation.invokeOnCancellation {
            cancellationSignal.cancel()
        }
        val size = Size(width, height)
        return runCatching {
            application.contentResolver.loadThumbnail(uri, size, cancellationSignal)
        }.getOrNull()
    }

    /**
     * Matches the uri path against the DATA column and returns the _ID of the first row. It
     * returns null when the query gives no cursor or no rows, and the cursor is closed in every
     * case.
     */
    private fun findVideoIdByPath(uri: Uri): Long? {
        val projection = arrayOf(MediaStore.Video.Media._ID)
        val selection = MediaStore.Video.Media.DATA + " = ?"
        val projectionPath = uri.path
        val selectionArgs = arrayOf(projectionPath)
        val queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        application.contentResolver.query(
            queryUri,
            projection,
            selection,
            selectionArgs,
            null,
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        }

        return null
    }

    /**
     * Возвращает ошибку IllegalArgumentException, если передан файл не с видео
     */
    suspend fun loadVideoThumbnail(info: FileInfo): Result<Bitmap?> = runCatching {
        // All the work runs synchronously inside the block. The IllegalArgumentException from
        // require, or the NullPointerException from a null uri, leaves through runCatching as a
        // failed Result.
        suspendCancellableCoroutine { continuation ->
            require(info.isVideo)
            val uri = info.uri!!
            val mediaId = findVideoIdByPath(uri)
            val thumbnail = if (mediaId != null) {
                loadVideoFrame(continuation, mediaId, info.width, info.height)
                    ?: MediaStore.Video.Thumbnails.getThumbnail(
                        application.contentResolver,
                        mediaId,
                        MediaStore.Video.Thumbnails.MINI_KIND,
                        null
                    )
                    ?: uri.path?.let { ThumbnailUtils.createVideoThumbnail(it, MediaStore.Video.Thumbnails.MINI_KIND) }
            } else {
                uri.path?.let { ThumbnailUtils.createVideoThumbnail(it, MediaStore.Video.Thumbnails.MINI_KIND) }
            }
            continuation.resume(thumbnail)
        }
    }
}
