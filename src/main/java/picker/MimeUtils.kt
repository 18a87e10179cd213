package picker

import query.QueryBuilder

/**
 * Mime type defaults of the chooser: the primary list holds video types, the secondary list the
 * other media types.
 */
object MimeUtils {
    @JvmField
    val PRIMARY: Array<String> = arrayOf("video/*")

    @JvmField
    val SECONDARY: Array<String> = arrayOf("image/*")

    @JvmStatic
    fun isVideoMime(mimeType: String): Boolean = mimeType.startsWith("video/")

    /** Selects images (media_type 1) and videos (media_type 3). */
    @JvmStatic
    fun addDefault(builder: QueryBuilder) {
        val useOr = builder.useOr
        builder.useOr = true
        builder.add("media_type = ?", "1")
        builder.add("media_type = ?", "3")
        builder.useOr = useOr
    }
}
