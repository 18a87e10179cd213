/*
 * Reports a video track change. submit records EventType.EVENT on tracker.g, then builds a
 * SET_VIDEO_TRACK event with a_2.g whose payload is a VideoTrackChangeData of the previous and new
 * tracks. tracker.l chooses sendNow or send on tracker.a; both paths build identical arguments.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl as a_2
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import ru.yandex.video.player.impl.tracking.event.VideoTrackChangeData
import ru.yandex.video.player.impl.tracking.event.VideoTrackData

/**
 * Submits a lifecycle event: SET_VIDEO_TRACK.
 */
class SetVideoTrackSubmit(
    private val tracker: a_2,
    private val previousTrack: VideoTrackData?,
    private val newTrack: VideoTrackData,
    private val options: a_2.a_3,
) {
    fun submit() {
        val event = Event.SET_VIDEO_TRACK
        val eventType = EventType.EVENT
        tracker.g.record(eventType)
        // newTrack is non-null by type while previousTrack may be null, so the payload always
        // carries a new track.
        val newTrack = newTrack
        val options = options
        // The order matters: VideoTrackChangeData takes previous first, then new.
        val previousTrack = previousTrack
        if (tracker.l) {
            tracker.a.sendNow(
                a_2.g(
                    tracker,
                    event,
                    null,
                    null,
                    null,
                    VideoTrackChangeData(previousTrack, newTrack),
                    options,
                    14
                )
            )
        } else {
            tracker.a.send(
                a_2.g(
                    tracker,
                    event,
                    null,
                    null,
                    null,
                    VideoTrackChangeData(previousTrack, newTrack),
                    options,
                    14
                )
            )
        }
    }
}
