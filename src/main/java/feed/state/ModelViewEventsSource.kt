package feed.state

import kotlinx.coroutines.flow.SharedFlow

/**
 * One-off events from a model to its view.
 */
interface ModelViewEventsSource<E : ScreenEvent> {

    val flow: SharedFlow<E>

    fun send(event: E)
}
