/*
 * Posts a SEEK event carrying the start position and target in milliseconds inside SeekEventData.
 * submit reports the EVENT type to tracker.g, builds the event with EventTrackerImpl.i, and posts
 * it through tracker.a synchronously when tracker.l is true, otherwise asynchronously.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import seek.SeekEventData

class SeekSubmitter(
    private val tracker: EventTrackerImpl,
    private val positionMs: Long,
    private val targetMs: Long,
    private val extras: EventTrackerImpl.a_3
) {

    fun submit() {
        val event = Event.SEEK
        val eventType = EventType.EVENT

        tracker.g.a(eventType)
        val postType = tracker.a

        if (tracker.l) {
            val eventName = event.eventName
            // Both values go through as given, with no check; a target equal to the position, or a
            // negative one, is reported unchanged.
            val eventData = SeekEventData(positionMs, targetMs)
            // Both the video type and type slots are null, so only the name, seek data and extras
            // describe the event.
            val eventDefault = EventTrackerImpl.i(
                tracker,
                eventName,
                null,
                null,
                eventData,
                extras,
                10
            )
            postType.postSync(eventDefault)
        } else {
            val eventName = event.eventName
            val eventData = SeekEventData(positionMs, targetMs)
            val eventDefault = EventTrackerImpl.i(
                tracker,
                eventName,
                null,
                null,
                eventData,
                extras,
                10
            )
            postType.postAsync(eventDefault)
        }
    }
}
