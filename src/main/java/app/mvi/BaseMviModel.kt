/*
 * Base for screen models. It holds a state source, an event source and a coroutine scope. The
 * secondary constructor builds a ViewStateStore and ModelViewEvents that share one scope.
 * Subclasses react to actions in handleAction, change state through the update methods and push
 * one-off events with sendEvent.
 */
package app.mvi

import feed.state.Action
import feed.state.ModelViewEventsSource
import feed.state.ModelViewStateSource
import feed.state.ScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

abstract class BaseMviModel<
        ViewState : feed.state.ViewState,
        ViewAction : Action,
        ViewEvent : ScreenEvent,
        >(
    val state: ModelViewStateSource<ViewState>,
    val scope: CoroutineScope,
    val events: ModelViewEventsSource<ViewEvent>,
) {

    /**
     * Both stores launch their work in the given scope. An eventBufferSize of 0 means an emit
     * waits until every collector has taken the event.
     */
    constructor(
        defaultViewState: ViewState,
        scope: CoroutineScope = CoroutineScope(
            Dispatchers.Default
        ),
        eventBufferSize: Int = 0,
    ) : this(
        state = ViewStateStore(
            defaultViewState = defaultViewState,
            scope = scope,
        ),
        events = ModelViewEvents(
            scope = scope,
            bufferSize = eventBufferSize,
        ),
        scope = scope,
    )

    /**
     * Queues the transformation and returns before it runs; the block's result becomes the new
     * state.
     */
    fun updateState(block: ViewState.() -> ViewState) {
        state.updateState(block)
    }

    protected fun updateStateDirect(block: ViewState.() -> Unit) {
        state.updateStateDirect(block)
    }

    /**
     * Runs [block] with the current state, after the updates already queued.
     */
    fun withState(block: (ViewState) -> Unit) {
        state.updateStateDirect { block(this) }
    }

    open fun onCleared() {
    }

    /**
     * When the secondary constructor was used, this also stops queued state updates and pending
     * event sends, because both stores launch in this scope.
     */
    open fun cancelScope() {
        scope.cancel()
    }

    abstract fun handleAction(action: ViewAction)

    fun sendEvent(event: ViewEvent) {
        events.send(event)
    }
}
