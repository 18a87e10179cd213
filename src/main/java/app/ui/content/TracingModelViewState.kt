/*
 * Shows the tracing part of a shared DebugPanelViewState store as its own state source. Reads map
 * the store's flow, which is shared eagerly and seeded with the current value. Writes apply the
 * block to that part and copy the result back into the whole state.
 */
package app.ui.content

import app.mvi.ViewStateStore
import debugpanel.DebugPanelViewState
import feed.state.ModelViewStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class TracingModelViewState(
    private val scope: CoroutineScope,
    private val mvs: ViewStateStore<DebugPanelViewState>
) : ModelViewStateSource<DebugPanelViewState.TracingViewState> {

    private val state = mvs.stateFlow.map { it.tracingViewState }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = mvs.stateFlow.value.tracingViewState
    )

    override fun getFlow() = state

    override fun updateState(block: DebugPanelViewState.TracingViewState.() -> DebugPanelViewState.TracingViewState) {
        mvs.updateState {
            copy(tracingViewState = tracingViewState.block())
        }
    }
}
