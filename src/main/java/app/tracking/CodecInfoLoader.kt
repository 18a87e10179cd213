/*
 * Exposes the static EventTrackerImpl.k call as a suspend loader of codec info lists keyed by
 * string.
 */
package app.tracking

import ru.yandex.video.playback.features.VideoCodecInfo
import ru.yandex.video.player.impl.tracking.EventTrackerImpl

class CodecInfoLoader(
    private val tracker: EventTrackerImpl
) {
    suspend fun load(): Map<String, List<VideoCodecInfo?>?> {
        return EventTrackerImpl.k()
    }
}
