/*
 * Describes a ready-for-playback metric whose histogram spans 20 seconds over 200 buckets. Its
 * name is taken from the stream type, else from the file extension in the URL, else from the
 * unknown type.
 */
package ru.yandex.video.benchmark.models

import androidx.annotation.Keep
import app.measure.Measurement
import ru.yandex.video.data.StreamType
import java.util.Locale
import java.util.concurrent.TimeUnit

@Keep
class ReadyForPlaybackMetricsEvent(
    measurement: Measurement?,
    val streamType: StreamType?,
    private val fileUrl: String? = null,
) : MetricsEvent() {
    override val measurement: Measurement? = measurement

    override val maxMs: Long = TimeUnit.SECONDS.toMillis(20)

    override val buckets: Int = 200

    override val name: String by lazy {
        val extension = streamType?.toString()
            ?: fileUrl?.let {
                // For "/a/video.mp4?t=1" the match is ".mp4?", which gives "mp4" and the name
                // READY_FOR_PLAYBACK_MP4.
                regex.find(it)?.value?.substringAfter(".")?.substringBefore("?")
            }
            ?: StreamType.Unknown.toString()
        "READY_FOR_PLAYBACK_${extension.uppercase(Locale.ROOT)}"
    }

    /**
     * Matches a dot and word characters followed by the end of the string or '?'.
     */
    private val regex: Regex by lazy { Regex("\\.\\w+($|\\?)") }
}
