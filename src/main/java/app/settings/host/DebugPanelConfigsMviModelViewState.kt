/*
 * Exposes only the configs part of a whole debug-panel view state as its own state source. Reads
 * map the store's flow down to configsViewState, and writes copy the edited part back into the
 * full state. The derived StateFlow starts eagerly in the given scope and is seeded from the
 * store's current value, so getFlow has a value before anyone collects.
 */
package app.settings.host

import app.mvi.ViewStateStore
import debugpanel.DebugPanelViewState
import feed.state.ModelViewStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DebugPanelConfigsMviModelViewState(
    private val scope: CoroutineScope,
    private val modelViewState: ViewStateStore<DebugPanelViewState>
) : ModelViewStateSource<DebugPanelViewState.ConfigsViewState> {

    override fun updateState(block: DebugPanelViewState.ConfigsViewState.() -> DebugPanelViewState.ConfigsViewState) {
        modelViewState.updateState {
            // The block gets the current configs state, and copy keeps every other part of
            // DebugPanelViewState as it is.
            copy(configsViewState = this.configsViewState.block())
        }
    }

    private val state = modelViewState.stateFlow.map { it.configsViewState }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = modelViewState.stateFlow.value.configsViewState
        )

    override fun getFlow(): StateFlow<DebugPanelViewState.ConfigsViewState> = state
}
