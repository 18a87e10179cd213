package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class FeedEventChannels(
    dispatcher: CoroutineDispatchers
) {
    val scope = CoroutineScope(dispatcher)
    /**
     * With no replay and no buffer, a collector that starts late misses earlier lists, and emit
     * waits for slow collectors.
     */
    val events = MutableSharedFlow<List<PostId>>()
    /**
     * This is the same mutable instance as events, not a read-only view, so holders of it can also
     * emit.
     */
    val publicEvents = events
}
