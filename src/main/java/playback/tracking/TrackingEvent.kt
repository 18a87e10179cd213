package playback.tracking

import errors.ErrorMapper
import ru.yandex.video.ott.impl.TrackingEventType

/**
 * Parameters of one tracking event, in the order they were put; the tracker keeps one as the
 * template of a playback and sends a [copy] of it per event.
 */
class TrackingEvent(params: Map<String, Any?> = emptyMap()) : LinkedHashMap<String, Any?>(params) {

    /** Whether the event is still waiting for the playback to start; a sent copy starts out false. */
    @Volatile
    var pending = true

    /**
     * A copy of these parameters for an event of [type], with the error and the ad that play a
     * part in it when given.
     */
    fun copy(
        type: TrackingEventType,
        errorInfo: ErrorMapper.ErrorInfo? = null,
        adInfo: AdInfo2? = null,
    ): TrackingEvent {
        val event = TrackingEvent(this)
        event.pending = false
        event[KEY_EVENT_TYPE] = type.name
        if (errorInfo != null) {
            event[KEY_ERROR] = errorInfo
        }
        if (adInfo != null) {
            event[KEY_AD] = adInfo
        }
        return event
    }

    /** The ad playing when the event happened: its type and the seconds since its slot began. */
    data class AdInfo2(
        val type: String,
        val elapsedSeconds: Long,
    )

    companion object {
        const val KEY_EVENT_TYPE = "eventType"
        const val KEY_ERROR = "error"
        const val KEY_AD = "ad"
    }
}
