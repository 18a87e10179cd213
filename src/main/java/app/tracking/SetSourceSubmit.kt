/*
 * Reports a new playback source. submit first stores the source on tracker.m, records
 * EventType.EVENT on tracker.g, and then builds a SET_SOURCE event whose data comes from
 * DefaultEventDataMapper.map. A non-null source is wrapped in VideoConfigData, and its details
 * hold tracker.h.toJson of config; a null source hands null to the mapper. tracker.l selects
 * sendNow or send, and both branches build the same event.
 */
package app.tracking

import app.events.DefaultEventDataMapper
import app.playback.PlaybackOptions
import ru.yandex.video.player.impl.tracking.EventTrackerImpl as a_2
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import ru.yandex.video.player.impl.tracking.event.VideoConfigData

/**
 * Submits a lifecycle event: SET_SOURCE.
 */
class SetSourceSubmit(
    private val tracker: a_2,
    private val source: PlaybackOptions?,
    private val options: a_2.a_3,
) {
    fun submit() {
        // This assignment comes before the event is built, so tracker.m already holds the new
        // source, or null, when a_2.g runs.
        tracker.m = source
        val event = Event.SET_SOURCE
        val eventType = EventType.EVENT
        tracker.g.record(eventType)
        if (tracker.l) {
            tracker.a.sendNow(
                a_2.g(
                    tracker,
                    event,
                    null,
                    null,
                    null,
                    DefaultEventDataMapper.map(source?.let {
                        // This runs only when source is non-null; the VideoConfigData is created
                        // inside the branch that executes, so at most one is built per call.
                        VideoConfigData(it).apply {
                            // Inside apply the receiver is the new VideoConfigData, so this sets
                            // its details to the JSON produced by tracker.h.
                            details = tracker.h.toJson(config)
                        }
                    }),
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
                    DefaultEventDataMapper.map(source?.let {
                        VideoConfigData(it).apply {
                            details = tracker.h.toJson(config)
                        }
                    }),
                    options,
                    14
                )
            )
        }
    }
}
