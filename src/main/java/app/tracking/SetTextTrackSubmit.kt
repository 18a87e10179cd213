/*
 * Reports a subtitle track change. submit records EventType.EVENT on tracker.g, then builds a
 * SET_TEXT_TRACK event with a_2.g whose payload pairs the previous and new SubtitleTrackData.
 * tracker.l chooses between sendNow and send on tracker.a; the event is the same either way.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl as a_2
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import ru.yandex.video.player.impl.tracking.event.SubtitleTrackChangeData
import ru.yandex.video.player.impl.tracking.event.SubtitleTrackData

/**
 * Submits a lifecycle event: SET_TEXT_TRACK.
 */
class SetTextTrackSubmit(
    private val tracker: a_2,
    private val previousTrack: SubtitleTrackData?,
    private val newTrack: SubtitleTrackData?,
    private val options: a_2.a_3,
) {
    fun submit() {
        val event = Event.SET_TEXT_TRACK
        val eventType = EventType.EVENT
        tracker.g.record(eventType)
        // These locals shadow the properties with the same values, and both branches read them.
        val options = options
        val newTrack = newTrack
        // Either track may be null and is passed through unchanged. SubtitleTrackChangeData
        // receives previous first, then new.
        val previousTrack = previousTrack
        if (tracker.l) {
            tracker.a.sendNow(
                a_2.g(
                    tracker,
                    event,
                    null,
                    null,
                    null,
                    SubtitleTrackChangeData(previousTrack, newTrack),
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
                    SubtitleTrackChangeData(previousTrack, newTrack),
                    options,
                    14
                )
            )
        }
    }
}
