/*
 * Submits the can-play event for the first playback. It registers the event type and takes the
 * video track selection type and start-from-cache info from FirstPlaybackInfo. It packs these with
 * the playback options into CanPlayData and posts the event that EventTrackerImpl.g builds from
 * it.
 */
package app.tracking

import app.playback.PlaybackOptions
import ru.yandex.video.data.TrackSelectionType
import ru.yandex.video.player.PlayerAnalyticsObserver
import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.event.CanPlayData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

class CanPlaySubmitter(
    private val tracker: EventTrackerImpl,
    private val info: PlayerAnalyticsObserver.FirstPlaybackInfo,
    private val playbackOptions: PlaybackOptions,
    private val options: EventTrackerImpl.a_3,
) {
    fun submit() {
        val event = Event.CAN_PLAY
        var type: EventType? = EventType.EVENT

        tracker.g.register(type)

        // Fields are copied into locals first, so both branches work from the same values.
        val firstInfo = info
        val postType = tracker.a
        val isDebug = tracker.l
        val canPlayOptions = options
        val startFromCache = firstInfo.startFromCacheInfo
        val selectionType: TrackSelectionType? = firstInfo.videoTrackSelectionType
        // When tracker.l is true the event goes through postNow, otherwise through post; the
        // payload is the same either way.
        if (isDebug) {
            val trackingData =
                CanPlayData(selectionType, playbackOptions, startFromCache)
            postType.postNow(
                EventTrackerImpl.g(
                    tracker, event, null, null, null, trackingData, canPlayOptions, 14
                )
            )
        } else {
            val trackingData =
                CanPlayData(selectionType, playbackOptions, startFromCache)
            postType.post(
                EventTrackerImpl.g(
                    tracker, event, null, null, null, trackingData, canPlayOptions, 14
                )
            )
        }
    }
}
