package app.feed

import app.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FeedEventChannels(
    dispatcher: CoroutineDispatchers
) {
    val scope = CoroutineScope(dispatcher)
    /**
     * With no replay and no buffer, a collector that starts late misses earlier lists, and emit
     * waits for slow collectors.
     */
    val events = MutableSharedFlow<List<String>>()
    /**
     * This is the same mutable instance as events, not a read-only view, so holders of it can also
     * emit.
     */
    val publicEvents = events

    /** Announces the ids of posts just stored, on the channels' own scope. */
    fun postsLoaded(postIds: List<String>) {
        scope.launch { events.emit(postIds) }
    }
}
