/*
 * Reports a STOP event. submit records EventType.EVENT on tracker.g, then builds the event with
 * a_2.g whose payload is a DefaultEventData holding a small JSON object with the keepDecoders
 * flag. tracker.l picks between sendNow and send on tracker.a, and both branches send identical
 * data.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl as a_2
import ru.yandex.video.player.impl.tracking.event.DefaultEventData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

/**
 * Submits a lifecycle event: STOP.
 */
class StopSubmit(
    private val tracker: a_2,
    private val keepDecoders: Boolean,
    private val options: a_2.a_3,
) {
    fun submit() {
        val event = Event.STOP
        val eventType = EventType.EVENT
        tracker.g.record(eventType)
        // The Boolean is concatenated through its string form, so with keepDecoders = false the
        // payload text is {"keepDecoders":false}; only true or false can appear.
        val keepDecoders = keepDecoders
        if (tracker.l) {
            tracker.a.sendNow(
                a_2.g(
                    tracker,
                    event,
                    null,
                    null,
                    null,
                    DefaultEventData("{\"keepDecoders\":" + keepDecoders + "}"),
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
                    DefaultEventData("{\"keepDecoders\":" + keepDecoders + "}"),
                    options,
                    14
                )
            )
        }
    }
}
