package app.media

import android.net.Uri
import android.util.Size
import app.network.api.MediaApi
import app.network.api.getOrThrow
import app.network.api.map
import app.network.api.safeApiCall
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.core.media.MediaInfo
import com.yandex.rhythm.network.model.media.MediaDto
import com.yandex.rhythm.network.model.media.MediaTypeDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads a file to the backend's media storage (`POST media`, one multipart form: the file, its
 * type, its size in pixels and, for a video, a preview image) and returns the stored item.
 */
class MediaUploader(
    private val application: RhythmApplication,
    private val mediaApi: MediaApi,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * A file the user picked: streamed from its content URI, [fileSize] bytes long.
     */
    suspend fun upload(
        filename: String,
        mediaType: MediaType,
        dataUri: Uri,
        fileSize: Long,
        resolution: Size,
        previewData: ByteArray?,
    ): Result<MediaInfo> {
        val contentType = application.contentResolver.getType(dataUri)?.toMediaTypeOrNull()
        val file = UriRequestBody(contentType, fileSize, application.contentResolver, dataUri)
        return upload(filename, mediaType, file, resolution, previewData)
    }

    /**
     * Bytes already in memory, e.g. an image converted to the size the backend expects.
     */
    suspend fun upload(
        fileName: String,
        mediaType: MediaType,
        fileBytes: ByteArray,
        imageSize: Size,
    ): Result<MediaInfo> =
        upload(fileName, mediaType, fileBytes.toRequestBody(IMAGE_JPEG.toMediaTypeOrNull()), imageSize, null)

    private suspend fun upload(
        fileName: String,
        mediaType: MediaType,
        file: RequestBody,
        resolution: Size,
        previewData: ByteArray?,
    ): Result<MediaInfo> = withContext(ioDispatcher) {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("type", mediaType.name.lowercase())
            .addFormDataPart("width", resolution.width.toString())
            .addFormDataPart("height", resolution.height.toString())
            .addFormDataPart("file", fileName, file)
            .apply {
                if (previewData != null) {
                    addFormDataPart("preview", "preview.jpg", previewData.toRequestBody(IMAGE_JPEG.toMediaTypeOrNull()))
                }
            }
            .build()
        safeApiCall { mediaApi.uploadFile(body) }
            .map { it.toMediaInfo() }
            .getOrThrow()
    }

    private fun MediaDto.toMediaInfo() = MediaInfo(
        id = id,
        url = url,
        width = width,
        height = height,
        type = when (type) {
            MediaTypeDto.IMAGE -> MediaType.IMAGE
            MediaTypeDto.VIDEO -> MediaType.VIDEO
        },
        videoId = videoId,
    )

    private companion object {
        const val IMAGE_JPEG = "image/jpeg"
    }
}
