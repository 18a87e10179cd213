/*
 * Posts a RECOVER_STREAM_ERROR event whose details hold the mapped playback error. submit reports
 * the event type to tracker.g, maps the error with tracker.e, encodes with tracker.h, then posts
 * through tracker.a synchronously when tracker.l is true and asynchronously otherwise.
 */
package app.tracking

import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.event.DefaultEventData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

class RecoverStreamErrorSubmitter(
    private val tracker: EventTrackerImpl,
    private val extras: EventTrackerImpl.a_3,
    private val error: PlaybackException
) {

    fun submit() {
        val eventType = Event.RECOVER_STREAM_ERROR
        val eventType2 = EventType.EVENT

        tracker.g.a(eventType2)
        val postType = tracker.a
        val errorMapper = tracker.e
        val jsonCodec = tracker.h

        if (tracker.l) {
            val eventData = DefaultEventData().also {
                // The mapped error is encoded on its own first, then placed under the key
                // errorName and the whole map encoded again, so the error text is encoded twice,
                // one encoding inside the other.
                val errorName = jsonCodec.encode(errorMapper.map(error))
                val pairs = mapOf("errorName" to errorName)
                it.details = jsonCodec.encode(pairs)
            }
            // No video type is passed here, unlike the player alive event, so only the event, its
            // data and extras reach EventTrackerImpl.g.
            postType.postSync(
                EventTrackerImpl.g(
                    tracker,
                    eventType,
                    null,
                    null,
                    null,
                    eventData,
                    extras,
                    14
                )
            )
        } else {
            val eventData = DefaultEventData().also {
                val errorName = jsonCodec.encode(errorMapper.map(error))
                val pairs = mapOf("errorName" to errorName)
                it.details = jsonCodec.encode(pairs)
            }
            postType.postAsync(
                EventTrackerImpl.g(
                    tracker,
                    eventType,
                    null,
                    null,
                    null,
                    eventData,
                    extras,
                    14
                )
            )
        }
    }
}
