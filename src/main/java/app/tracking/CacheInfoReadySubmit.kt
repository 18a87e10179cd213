/*
 * Reports that cache information is ready. submit records EventType.EVENT on tracker.g, then
 * builds one CACHE_INFO_READY event with a_2.g and hands it to tracker.a. The event's payload is a
 * CanPlayData holding the source and the cache info. tracker.l decides whether sendNow or send
 * receives the event, and both branches build the same arguments.
 */
package app.tracking

import info.DeletePageStatement as CacheInfo
import app.playback.PlaybackOptions
import ru.yandex.video.player.impl.tracking.EventTrackerImpl as a_2
import ru.yandex.video.player.impl.tracking.event.CanPlayData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType

/**
 * Submits a lifecycle event: CACHE_INFO_READY.
 */
class CacheInfoReadySubmit(
    private val tracker: a_2,
    private val source: PlaybackOptions,
    private val cacheInfo: CacheInfo?,
    private val options: a_2.a_3,
) {
    fun submit() {
        val event = Event.CACHE_INFO_READY
        val eventType = EventType.EVENT
        // The record call runs before tracker.l is read, so it happens on both send paths.
        tracker.g.record(eventType)
        // cacheInfo may be null and is passed into CanPlayData unchanged; the first CanPlayData
        // argument is null on both paths.
        val info = cacheInfo
        if (tracker.l) {
            tracker.a.sendNow(
                a_2.g(
                    tracker,
                    event,
                    null,
                    null,
                    null,
                    CanPlayData(null, source, info),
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
                    CanPlayData(null, source, info),
                    options,
                    14
                )
            )
        }
    }
}
