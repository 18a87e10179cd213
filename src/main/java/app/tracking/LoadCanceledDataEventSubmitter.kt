/*
 * Reports a LoadCanceled value as an Event.LOAD_CANCELED record through an EventTrackerImpl.
 * submit converts it with h.a and wraps the result in DefaultEventData, so the record carries no
 * data when that conversion fails. The built record goes to a.c or a.b, depending on l.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.event.DefaultEventData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import ru.yandex.video.player.tracking.LoadCanceled

class LoadCanceledDataEventSubmitter(
    private val tracker: EventTrackerImpl,
    private val options: EventTrackerImpl.a_3,
    private val loadCanceled: LoadCanceled,
) {

    fun submit() = with(tracker) {
        val event = Event.LOAD_CANCELED
        val eventType = EventType.EVENT
        // g.a runs before h.a is attempted, so it is called even when the conversion later throws.
        g.a(eventType)

        // A failing conversion is sent as null data.
        if (l) a.c(
            g(
                event = event, data = DefaultEventData(
                    runCatching { h.a(loadCanceled) }.getOrNull()
                ), options = options
            )
        )
        else a.b(
            g(
                event = event, data = DefaultEventData(
                    runCatching { h.a(loadCanceled) }.getOrNull()
                ), options = options
            )
        )
    }
}
