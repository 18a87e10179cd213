/*
 * Turns media items into post media DTOs, uploading local files first and reusing the stored info
 * of items already uploaded. createPostMediaItems starts one child coroutine per item running
 * toPostMediaItem, which calls uploadLocalMedia only for local items. Results come back in input
 * order because they are awaited in list order, and an empty list gives a successful empty list.
 */
package media.post

import android.util.Size
import app.media.MediaType
import app.media.MediaUploader
import app.chooser3.ChooserConverter
import com.yandex.rhythm.core.media.MediaInfo
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.network.model.media.MediaTypeDto
import com.yandex.rhythm.network.model.media.PostMediaItemDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal class CreatingMediaItemHelper(
    private val mediaUploader: MediaUploader,
    private val chooserConverter: ChooserConverter,
) {

    // Items are converted in parallel; any failure makes the whole result a failure.
    suspend fun createPostMediaItems(mediaItems: List<MediaItem>) = runCatching {
        // A failing child cancels its siblings and rethrows here, so runCatching records it; the
        // check in onFailure rethrows cancellation when the caller itself was cancelled instead of
        // reporting it as a failure.
        coroutineScope {
            mediaItems
                .map { async { toPostMediaItem(it) } }
                .map { it.await() }
        }
    }.onFailure { currentCoroutineContext().ensureActive() }

    private suspend fun toPostMediaItem(mediaItem: MediaItem): PostMediaItemDto {
        val mediaInfo = when (mediaItem) {
            is MediaItem.Uploaded -> mediaItem.mediaInfo
            is MediaItem.Local -> uploadLocalMedia(mediaItem).getOrThrow()
        }
        val type = when (mediaInfo.type) {
            MediaType.IMAGE -> MediaTypeDto.IMAGE
            MediaType.VIDEO -> MediaTypeDto.VIDEO
        }
        return PostMediaItemDto(id = mediaInfo.id, type = type)
    }

    private suspend fun uploadLocalMedia(localMediaItem: MediaItem.Local): Result<MediaInfo> {
        val fileInfo = localMediaItem.fileInfo
        val previewData = if (fileInfo.isVideo) {
            // Only videos get a preview; getOrNull lets the upload go on with a null preview when
            // preview creation fails.
            chooserConverter.createPreview(fileInfo, maxSize = Int.MAX_VALUE, maxVolume = Int.MAX_VALUE).getOrNull()
        } else {
            null
        }
        val resolution = Size(fileInfo.width, fileInfo.height)
        return mediaUploader.upload(
            filename = fileInfo.displayName,
            mediaType = localMediaItem.type,
            dataUri = localMediaItem.uri,
            fileSize = fileInfo.size,
            resolution = resolution,
            previewData = previewData,
        )
    }

}
