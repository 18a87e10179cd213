package app.mvi

import feed.state.ModelViewEventsSource
import feed.state.ScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ModelViewEvents<ViewEvent : ScreenEvent>(
    private val scope: CoroutineScope,
    bufferSize: Int = 0,
) : ModelViewEventsSource<ViewEvent> {
    /**
     * No replay; up to [bufferSize] events wait for slow collectors before emit suspends, and events
     * sent with no collector are dropped.
     */
    override val flow = MutableSharedFlow<ViewEvent>(extraBufferCapacity = bufferSize)

    override fun send(event: ViewEvent) {
        // Launched so send never blocks the caller; ordering between separate sends is not
        // guaranteed.
        scope.launch(Dispatchers.Default) {
            flow.emit(event)
        }
    }
}
