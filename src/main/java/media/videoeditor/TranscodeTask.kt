/*
 * Transcodes the source video into a new MP4 in the public Movies directory, limited to the
 * activity's trim range, optionally without audio and optionally with a drawable overlaid. It
 * converts the range from milliseconds to microseconds, rejects negative bounds and then runs
 * VideoTranscoder on the calling thread. Progress and completion go through a TranscodeListener
 * that wraps a MultiCallback built with the activity, selector 0 and the output file.
 */
package media.videoeditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import com.yandex.videoeditor.R
import com.yandex.videoeditor.VideoEditorActivity
import logging.Logger
import transcode.TranscodeListener
import media.transcode.VideoTranscoder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TranscodeTask(
    val activity: VideoEditorActivity,
    val source: Uri,
    val mute: Boolean,
    val addImage: Boolean,
) : Runnable {
    override fun run() {
        // Names have second resolution, so two runs in the same second target the same file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES,
        )
        val dir = storageDir
        // The return value is ignored; an existing directory is fine.
        dir.mkdirs()
        val file = File(dir, "transcoded_$timeStamp.mp4")
        val path = file.absolutePath

        val limits = activity.trimLimits
        val limitFrom = limits.startMs
        val limitTo = limits.endMs
        // Widening before multiplying avoids Int overflow; for example, 1500 ms becomes 1,500,000
        // µs, while an Int would overflow past about 2,147 seconds.
        val fromUs = limitFrom.toLong() * 1000L
        val toUs = limitTo.toLong() * 1000L
        val audio = !mute

        val multiCallback = MultiCallback(
            activity,
            0,
            file,
        )

        if (Logger.isEnabled()) {
            Logger.d(
                "VideoTranscode",
                "Video transcode from $source to $path" +
                    " limit $limitFrom:$limitTo audio $audio add image $addImage",
            )
        }

        // These checks throw before any transcoding, although the output directory already exists
        // by then.
        if (fromUs < 0L) {
            throw IllegalArgumentException("start timestamp should be equal or greater zero")
        }
        if (toUs < 0L) {
            throw IllegalArgumentException("start timestamp should be equal or greater zero")
        }

        val transcodeListener = TranscodeListener(multiCallback)

        // The bitmap is decoded only when an overlay is requested; otherwise the transcoder gets
        // null.
        val image: Bitmap? = if (addImage) {
            val bitmap: Bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.videoeditor_ya_red)
            bitmap
        } else {
            null
        }

        val transcoder = VideoTranscoder(
            source,
            path,
            audio,
            image,
            fromUs,
            toUs,
            activity,
        )
        // The listener must be set before transcode so that its callbacks reach the wrapped
        // MultiCallback.
        transcoder.listener = transcodeListener
        // Runs synchronously on the calling thread; release follows transcode and runs
        // whether or not transcode returns normally.
        try {
            transcoder.transcode()
        } finally {
            transcoder.release()
        }
    }
}
