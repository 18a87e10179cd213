/*
 * Reports a video decoder fallback. submit records EventType.EVENT on tracker.g, then builds a
 * VIDEO_DECODER_FALLBACK event with a_2.g. The caller's DecoderFallbackData is used directly as
 * the payload, with no wrapping or mapping. tracker.l chooses whether tracker.a.sendNow or send
 * receives the event.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl as a_2
import ru.yandex.video.player.impl.tracking.event.DecoderFallbackData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

/**
 * Submits a lifecycle event: VIDEO_DECODER_FALLBACK.
 */
class VideoDecoderFallbackSubmit(
    private val tracker: a_2,
    private val fallbackData: DecoderFallbackData,
    private val options: a_2.a_3,
) {
    fun submit() {
        val event = Event.VIDEO_DECODER_FALLBACK
        val eventType = EventType.EVENT
        tracker.g.record(eventType)
        val options = options
        // fallbackData is non-null by type and goes into a_2.g unchanged, so whatever the caller
        // filled in is what the event carries.
        val fallbackData = fallbackData
        if (tracker.l) {
            tracker.a.sendNow(
                a_2.g(
                    tracker,
                    event,
                    null,
                    null,
                    null,
                    fallbackData,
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
                    fallbackData,
                    options,
                    14
                )
            )
        }
    }
}
