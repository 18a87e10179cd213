package files

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.config.ForcedCropAspectRatio
import java.io.File

/**
 * File helpers of the attachments flow: crop checks against a forced aspect ratio, file type and
 * extension, names for exported files.
 */
object ExportFiles {

    /**
     * True for an image whose width / height lies outside the forced range, so it has to be cropped
     * before it is sent. Without a range, or without known dimensions, nothing is forced.
     */
    @JvmStatic
    fun isForcedCrop(file: FileInfo?, aspectRatio: ForcedCropAspectRatio?): Boolean {
        if (file == null || aspectRatio == null || !file.isImage) return false
        if (file.width <= 0 || file.height <= 0) return false
        val ratio = file.width.toFloat() / file.height
        return ratio < aspectRatio.minAspectRatio || ratio > aspectRatio.maxAspectRatio
    }

    /** The top-level type of [mimeType], such as "image" or "video"; "unknown" without one. */
    @JvmStatic
    fun getFileType(mimeType: String?): String =
        mimeType?.substringBefore('/')?.takeIf { it.isNotEmpty() } ?: "unknown"

    /** The part of [name] after its last dot; empty when there is none. */
    @JvmStatic
    fun getExtension(name: String?): String = name?.substringAfterLast('.', "") ?: ""

    /** A file name that starts with [prefix] and differs between calls. */
    @JvmStatic
    fun generateName(prefix: String): String = "${prefix}_${System.currentTimeMillis()}_${counter.incrementAndGet()}"

    /**
     * The entry of an exported [file] of [mimeType]: its name, length, type (1 image, 3 video) and
     * its own width and height (and a video's duration), read from the file.
     */
    @JvmStatic
    fun fromFile(context: Context, mimeType: String?, file: File): FileInfo =
        describe(context, Uri.fromFile(file), file.name, file.length(), mimeType, file.lastModified() / 1000)

    /** As [fromFile], for a file:// or content:// [uri]; the type is the resolver's or the name's. */
    @JvmStatic
    fun fromUri(context: Context, uri: Uri): FileInfo {
        val name = uri.lastPathSegment ?: ""
        val mimeType = context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(name).lowercase())
        val file = if ("file" == uri.scheme) File(uri.path!!) else null
        val size = file?.length() ?: context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
        return describe(context, uri, name, size, mimeType, (file?.lastModified() ?: System.currentTimeMillis()) / 1000)
    }

    private fun describe(context: Context, uri: Uri, name: String, size: Long, mimeType: String?, dateAdded: Long): FileInfo {
        return when (getFileType(mimeType)) {
            "video" -> {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, uri)
                    fun read(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
                    FileInfo(uri, name, size, 3, mimeType, read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt(),
                        read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt(), dateAdded,
                        read(MediaMetadataRetriever.METADATA_KEY_DURATION))
                } catch (e: RuntimeException) {
                    FileInfo(uri, name, size, 3, mimeType, 0, 0, dateAdded)
                } finally {
                    retriever.release()
                }
            }
            else -> {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                FileInfo(uri, name, size, 1, mimeType, bounds.outWidth.coerceAtLeast(0), bounds.outHeight.coerceAtLeast(0), dateAdded)
            }
        }
    }

    private val counter = java.util.concurrent.atomic.AtomicInteger()
}
