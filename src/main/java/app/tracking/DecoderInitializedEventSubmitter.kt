/*
 * Submits one decoder event through an EventTrackerImpl, using the event, decoder data and options
 * fixed at construction. submit runs in the tracker's scope: it first calls g.a with
 * EventType.EVENT, then passes the record built by g to one of two calls on a.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.DecoderEventData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

class DecoderInitializedEventSubmitter(
    private val tracker: EventTrackerImpl,
    private val event: Event,
    private val data: DecoderEventData,
    private val options: EventTrackerImpl.a_3,
) {

    fun submit() = with(tracker) {
        val eventType = EventType.EVENT
        g.a(eventType)

        // Both branches build the same argument from g; l only decides whether a.c or a.b receives
        // it.
        if (l) a.c(g(event = event, eventType = eventType, data = data, options = options))
        else a.b(g(event = event, eventType = eventType, data = data, options = options))
    }
}
