// Stand-in for the maker's video player SDK tracking (not available): only the member the app calls.
package tracking

import ru.yandex.video.player.impl.tracking.event.EventDefault

/** Sends one tracking event of a playback. */
fun interface EventTracker {
    fun track(event: EventDefault)
}
