/*
 * Loads codec info within a time limit, then passes the result and the playback options to
 * tracker.l.
 */
package app.tracking

import app.playback.PlaybackOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull
import ru.yandex.video.playback.features.VideoCodecInfo
import ru.yandex.video.player.impl.tracking.EventTrackerImpl

class CreatePlayerJob(
    private val codecsHolder: Ref.ObjectRef<Map<String, List<VideoCodecInfo?>?>?>,
    private val tracker: EventTrackerImpl,
    private val info: PlaybackOptions,
    private val options: EventTrackerImpl.a_3
) {
    suspend fun run() {
        // After 1000 ms withTimeoutOrNull yields null. The holder is then set to null, and
        // tracker.l still runs with null codecs.
        codecsHolder.element = withTimeoutOrNull(timeMillis = 1000, {
            CodecInfoLoader(tracker).load()
        })

        val codecs = codecsHolder.element
        tracker.l(info, codecs, options)
    }
}
