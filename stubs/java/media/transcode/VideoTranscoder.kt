// Stand-in for the video transcode pipeline (device decoder and encoder, GL effects renderer, muxer):
// the project's own media/transcode/VideoTranscoder.kt stays out of the build, as its codec/GL pieces
// are in no file. Only the members that app/export/ExportTask and app/attachments/CancelRenderListener
// call; it transcodes nothing.
package media.transcode

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * Would re-encode [src] into [dst] between [startUs] and [endUs] with [bitmap] drawn over each frame.
 * No pipeline stands behind it, so it refuses at construction (IllegalArgumentException), which the
 * export counts as a video with no output: the picked video is sent as it is.
 */
class VideoTranscoder(
    src: Uri,
    dst: String,
    passthrough: Boolean,
    bitmap: Bitmap?,
    startUs: Long,
    endUs: Long,
    context: Context,
) {
    var listener: Listener? = null

    /** Guards [cancelled]. */
    @JvmField
    val lock = Object()

    @JvmField
    @Volatile
    var cancelled = false

    init {
        throw IllegalArgumentException("No video transcode pipeline for $src")
    }

    fun transcode() {}

    fun release() {}

    /** Progress in percent of the range, and the end of a transcode. */
    interface Listener {
        fun onProgress(progress: Int)
        fun onTranscodeCompleted(success: Boolean)
    }
}
