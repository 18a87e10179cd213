/*
 * Broadcasts reload requests as Unit events on a shared flow, emitting from the given scope.
 */
package feed.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FeedReloader(
    val scope: CoroutineScope
) {
    val reloadEvents = MutableSharedFlow<Unit>()
    val reloads = reloadEvents

    fun reload() {
        scope.launch {
            // With no replay or buffer, emit waits for current collectors, and the event is lost
            // if none are collecting.
            reloadEvents.emit(Unit)
        }
    }
}
