package files

import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.config.ForcedCropAspectRatio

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

    private val counter = java.util.concurrent.atomic.AtomicInteger()
}
