// Stand-in for the maker's video player SDK (not available): only the members the app calls, doing the plain work.
package tracking

import ru.yandex.video.ott.impl.TrackingEventType

/** Builds the tracking events a played video reports. */
class TrackingEventFactory {

    fun create(
        type: TrackingEventType,
        error: Throwable? = null,
        heartbeat: HeartbeatStats? = null,
        extra: Map<String, Any?>? = null,
    ): TrackingEvent = TrackingEvent(type, error, heartbeat, extra)

    /** What a heartbeat reports about the interval since the previous one (times in ms). */
    data class HeartbeatStats(
        val contentDelta: Long,
        val sinceLast: Long,
        val stalled: Long,
        val stalls: Long,
        val idle: Long,
    )

    /** One tracking event. */
    data class TrackingEvent(
        val type: TrackingEventType,
        val error: Throwable?,
        val heartbeat: HeartbeatStats?,
        val extra: Map<String, Any?>?,
    )
}
