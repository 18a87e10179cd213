/*
 * Reports the START event. submit records EventType.EVENT on tracker.g and builds the event with
 * a_2.g from the player state. The payload is a StartPlayerData made of the extras map, the result
 * of a_2.f(playerState) and the state's initialBandwidthEstimates. tracker.l decides whether
 * tracker.a.sendNow or send receives it.
 */
package app.tracking

import java.util.LinkedHashMap
import ru.yandex.video.player.impl.tracking.EventTrackerImpl as a_2
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.Event
import ru.yandex.video.player.impl.tracking.event.EventType
import ru.yandex.video.player.impl.tracking.event.StartPlayerData

/**
 * Unlike the other submitters in this package, this one holds a PlayerState and a string extras
 * map; both feed the START payload.
 */
class StartSubmit(
    private val tracker: a_2,
    private val playerState: PlayerState,
    private val extras: LinkedHashMap<String, String>,
    private val options: a_2.a_3,
) {
    fun submit() {
        val event = Event.START
        val eventType = EventType.EVENT
        tracker.g.record(eventType)
        // The extras map is passed into StartPlayerData as is; entries keep LinkedHashMap
        // insertion order.
        val extras = extras
        val playerState = playerState
        if (tracker.l) {
            // Unlike the other a_2.g calls in this package, this one passes playerState.videoType
            // as the fourth argument and 10 rather than 14 as the last.
            tracker.a.sendNow(
                a_2.g(
                    tracker,
                    event,
                    null,
                    playerState.videoType,
                    null,
                    StartPlayerData(
                        extras,
                        a_2.f(playerState),
                        playerState.initialBandwidthEstimates
                    ),
                    options,
                    10
                )
            )
        } else {
            tracker.a.send(
                a_2.g(
                    tracker,
                    event,
                    null,
                    playerState.videoType,
                    null,
                    StartPlayerData(
                        extras,
                        a_2.f(playerState),
                        playerState.initialBandwidthEstimates
                    ),
                    options,
                    10
                )
            )
        }
    }
}
