/*
 * Posts a decoder event, chosen by the caller, with its DecoderEventData through the tracker after
 * registering EventType.EVENT.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.DecoderEventData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

class DecoderDiscardedSubmitter(
    private val tracker: EventTrackerImpl,
    private val event: Event,
    private val data: DecoderEventData,
    private val options: EventTrackerImpl.a_3,
) {
    fun submit() {
        val type = EventType.EVENT
        tracker.g.register(type)
        val postType = tracker.a
        val isDebug = tracker.l
        val trackingData = data
        if (isDebug) {
            // Unlike the other submitters, this one also passes the type to EventTrackerImpl.g,
            // with 6 as the last argument. As elsewhere, tracker.l selects postNow over post.
            postType.postNow(EventTrackerImpl.g(tracker, event, null, null, type, trackingData, options, 6))
        } else {
            postType.post(EventTrackerImpl.g(tracker, event, null, null, type, trackingData, options, 6))
        }
    }
}
