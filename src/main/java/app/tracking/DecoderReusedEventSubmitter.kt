/*
 * Mirrors DecoderInitializedEventSubmitter step for step, so which decoder event is reported
 * depends only on the Event passed in. submit calls g.a with EventType.EVENT, builds the record
 * with g, then hands it to a.c or a.b according to l.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.DecoderEventData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

class DecoderReusedEventSubmitter(
    private val tracker: EventTrackerImpl,
    private val event: Event,
    private val data: DecoderEventData,
    private val options: EventTrackerImpl.a_3,
) {

    fun submit() = with(tracker) {
        val eventType = EventType.EVENT
        g.a(eventType)
        if (l) a.c(g(event = event, eventType = eventType, data = data, options = options))
        else a.b(g(event = event, eventType = eventType, data = data, options = options))
    }
}
