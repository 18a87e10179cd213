/*
 * Builds and posts an ERROR event for Event.NET_PERF_DISABLED whose message names the given class.
 * submit first passes the event type to tracker.g, then builds the same error data in either
 * branch and posts it through tracker.a, synchronously when tracker.l is true and asynchronously
 * otherwise.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.ErrorPlayerData
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import text.ErrorMessages

class NetPerfDisabledSubmitter(
    private val tracker: EventTrackerImpl,
    private val playerState: PlayerState,
    private val className: String,
    private val extras: EventTrackerImpl.a_3
) {

    fun submit() {
        val eventName = Event.NET_PERF_DISABLED
        val eventType = EventType.ERROR

        // Runs before either post, whichever branch is taken.
        tracker.g.a(eventType)
        val postType = tracker.a

        // Both branches build an identical event and differ only in the posting call, so any
        // change to the payload has to be made in both.
        if (tracker.l) {
            val eventName2 = eventName.eventName
            val videoType = playerState.videoType
            // The message is the fixed text joined with className by ErrorMessages.withClassName;
            // the error carries the category "CONFIG" and the result of EventTrackerImpl.f for the
            // current player state.
            val error = ErrorPlayerData(
                ErrorMessages.withClassName(
                    "NetPerfManager is not applied to ChunkDataSourceFactory. ClassName=",
                    className
                ),
                eventName.eventName,
                false,
                "",
                null,
                null,
                "CONFIG",
                EventTrackerImpl.f(playerState),
                null
            )
            // EventTrackerImpl.i gets the event name, video type, type, error data and extras, and
            // its result is posted at once rather than queued.
            postType.postSync(
                EventTrackerImpl.i(
                    tracker,
                    eventName2,
                    videoType,
                    eventType,
                    error,
                    extras,
                    2
                )
            )
        } else {
            val eventName2 = eventName.eventName
            val videoType = playerState.videoType
            val error = ErrorPlayerData(
                ErrorMessages.withClassName(
                    "NetPerfManager is not applied to ChunkDataSourceFactory. ClassName=",
                    className
                ),
                eventName.eventName,
                false,
                "",
                null,
                null,
                "CONFIG",
                EventTrackerImpl.f(playerState),
                null
            )
            // The same event as in the synchronous branch, handed to postAsync instead.
            postType.postAsync(
                EventTrackerImpl.i(
                    tracker,
                    eventName2,
                    videoType,
                    eventType,
                    error,
                    extras,
                    2
                )
            )
        }
    }
}
