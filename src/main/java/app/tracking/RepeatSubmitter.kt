/*
 * Posts a loop event named by the literal "Loop" rather than an Event constant, carrying data
 * built by EventTrackerImpl.f from the player state. The EVENT type goes to tracker.g first, then
 * tracker.l picks postSync or postAsync on tracker.a.
 */
package app.tracking

import ru.yandex.video.player.impl.tracking.EventTrackerImpl
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.EventType

class RepeatSubmitter(
    private val tracker: EventTrackerImpl,
    private val playerState: PlayerState,
    private val extras: EventTrackerImpl.a_3
) {

    fun submit() {
        val eventType = EventType.EVENT

        tracker.g.a(eventType)
        val postType = tracker.a

        if (tracker.l) {
            val videoType = playerState.videoType
            // Computed each time submit runs, not when the submitter is built, so it follows the
            // player state at that moment.
            val data = EventTrackerImpl.f(playerState)
            // The type slot is null here, while the net performance error passes its EventType in
            // the same position.
            postType.postSync(
                EventTrackerImpl.i(
                    tracker,
                    "Loop",
                    videoType,
                    null,
                    data,
                    extras,
                    10
                )
            )
        } else {
            val videoType = playerState.videoType
            val data = EventTrackerImpl.f(playerState)
            postType.postAsync(
                EventTrackerImpl.i(
                    tracker,
                    "Loop",
                    videoType,
                    null,
                    data,
                    extras,
                    10
                )
            )
        }
    }
}
