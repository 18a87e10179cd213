// Stand-in for the maker's video player SDK event tracker (not available): only the members that the
// app's tracking frames (app/tracking/*Submit*) call. It builds each event from what it is given and
// hands it to the sink that the app passes in.
package ru.yandex.video.player.impl.tracking

import java.util.concurrent.Executor
import org.json.JSONObject
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.data.RendererEventData
import ru.yandex.video.player.impl.tracking.event.ErrorPlayerData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventDefault
import ru.yandex.video.player.impl.tracking.event.EventType
import ru.yandex.video.player.impl.tracking.event.PlayerAliveState
import tracking.EventTracker

/**
 * The playback event tracker. [l] set: events reach the sink at once; otherwise through [executor].
 */
class EventTrackerImpl(sink: EventTracker, executor: Executor, @JvmField val l: Boolean = false) {

    /** How built events reach the sink (the frames call it under several names). */
    @JvmField val a = Sender(sink, executor)

    /** How many events of each type were submitted. */
    @JvmField val g = TypeCounter()

    @JvmField val h = Codec()

    @JvmField val e = ErrorMapper()

    /** The source of the playback being tracked, stamped on each event. */
    @JvmField var m: Any? = null

    /** Extra parameters a caller attaches to one event. */
    class a_3(val params: Map<String, Any?> = emptyMap())

    /** Told of each event that the tracker submitted for it. */
    fun interface Callback {
        fun onSubmitted(event: EventDefault)
    }

    /** One built event, as the sink receives it. */
    data class TrackedEvent(
        val name: String,
        val type: EventType,
        val videoType: VideoType?,
        val data: Any?,
        val source: Any?,
        val params: Map<String, Any?>,
        val timestamp: Long = System.currentTimeMillis(),
    ) : EventDefault

    class Sender(private val sink: EventTracker, private val executor: Executor) {
        fun postNow(event: EventDefault) = sink.track(event)
        fun post(event: EventDefault) = executor.execute { sink.track(event) }
        fun sendNow(event: EventDefault) = postNow(event)
        fun send(event: EventDefault) = post(event)
        fun postSync(event: EventDefault) = postNow(event)
        fun postAsync(event: EventDefault) = post(event)
        fun c(event: EventDefault) = postNow(event)
        fun b(event: EventDefault) = post(event)
    }

    class TypeCounter {
        private val counts = HashMap<EventType, Int>()
        @Synchronized fun a(type: EventType?) {
            if (type != null) counts[type] = (counts[type] ?: 0) + 1
        }
        fun register(type: EventType?) = a(type)
        fun record(type: EventType?) = a(type)
        @Synchronized fun count(type: EventType): Int = counts[type] ?: 0
    }

    /** Writes values as JSON text. */
    class Codec {
        fun encode(value: Any?): String = when (val wrapped = JSONObject.wrap(value)) {
            null -> JSONObject.quote(value.toString())
            is String -> JSONObject.quote(wrapped)
            else -> wrapped.toString()
        }
        fun toJson(value: Any?): String = encode(value)
        fun a(value: Any?): String = encode(value)
    }

    /** Names an error for the tracking payload. */
    class ErrorMapper {
        fun map(error: Throwable): String = error.javaClass.simpleName
    }

    fun g(
        event: Event,
        details: String? = null,
        videoType: VideoType? = null,
        eventType: EventType? = null,
        data: Any? = null,
        options: a_3? = null,
    ): EventDefault = i(event.eventName, videoType, eventType, data ?: details, options)

    fun i(
        eventName: String,
        videoType: VideoType? = null,
        eventType: EventType? = null,
        data: Any? = null,
        options: a_3? = null,
    ): EventDefault = TrackedEvent(eventName, eventType ?: EventType.EVENT, videoType, data, m, options?.params ?: emptyMap())

    /** What an event carries of the player's state. */
    fun f(state: PlayerState): PlayerAliveState = PlayerAliveState.a(state)

    /** The player was created: its playback options and the device's decoders ([k]) by MIME type. */
    fun l(options: Any?, codecs: Map<String, List<*>?>?, params: a_3?) {
        g.a(EventType.EVENT)
        val event = g(Event.CREATE_PLAYER, data = mapOf("options" to options, "codecs" to codecs), options = params)
        if (l) a.postNow(event) else a.post(event)
    }

    /** Builds and hands on an error event; [fatal] marks a fatal one. */
    fun submitError(
        state: PlayerState,
        exception: Throwable,
        fatal: Boolean,
        flag: Boolean,
        rendererData: RendererEventData?,
        callback: Callback?,
    ) {
        g.a(EventType.ERROR)
        val data = ErrorPlayerData(
            exception.message ?: exception.toString(), e.map(exception), fatal, exception.stackTraceToString(),
            flag, null, if (fatal) "FATAL" else "ERROR", f(state), rendererData,
        )
        val event = i(e.map(exception), state.videoType, EventType.ERROR, data)
        if (l) a.postNow(event) else a.post(event)
        callback?.onSubmitted(event)
    }

    companion object {
        /** Error names that never count as fatal. */
        @JvmField val ignoredErrors: List<String> = emptyList()

        /** The device's decoders by MIME type, as the app lists them (its codec registry); null: none listed. */
        @JvmStatic var codecSource: () -> Map<String, List<*>>? = { null }

        /** The device's video decoders by MIME type, in the app's own codec type. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun <T> k(): Map<String, List<T?>?> = (codecSource() ?: emptyMap<String, List<T?>?>()) as Map<String, List<T?>?>

        @JvmStatic fun isFatal(tracker: EventTrackerImpl, exception: Throwable): Boolean =
            tracker.e.map(exception) !in ignoredErrors

        @JvmStatic fun submitEvent(tracker: EventTrackerImpl, event: Event, state: PlayerState, callback: Callback?) {
            tracker.g.a(EventType.EVENT)
            val built = tracker.g(event, videoType = state.videoType, data = tracker.f(state))
            if (tracker.l) tracker.a.postNow(built) else tracker.a.post(built)
            callback?.onSubmitted(built)
        }

        fun g(
            tracker: EventTrackerImpl, event: Event, details: String?, videoType: VideoType?,
            eventType: EventType?, data: Any?, options: a_3?, defaults: Int,
        ): EventDefault = tracker.g(event, details, videoType, eventType, data, options)

        fun i(
            tracker: EventTrackerImpl, eventName: String, videoType: VideoType?, eventType: EventType?,
            data: Any?, options: a_3?, defaults: Int,
        ): EventDefault = tracker.i(eventName, videoType, eventType, data, options)

        fun f(state: PlayerState): PlayerAliveState = PlayerAliveState.a(state)

        /** An ad's event: the state and the ad. */
        fun b(tracker: EventTrackerImpl, event: Event, state: PlayerState, ad: Any?): EventDefault =
            tracker.g(event, videoType = state.videoType, data = listOf(f(state), ad))

        /** A stall's end: the state and the stall that ended. */
        fun d(tracker: EventTrackerImpl, event: Event, state: PlayerState, stalled: Any?, options: a_3?): EventDefault =
            tracker.g(event, videoType = state.videoType, data = listOf(f(state), stalled), options = options)
    }
}
