/*
 * Presents the features part of a debug panel store as a separate state source. Reads map the
 * store's flow, and updates rewrite only that part of the full state.
 */
package app.debug.ui

import app.mvi.ViewStateStore
import debugpanel.DebugPanelViewState
import feed.state.ModelViewStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class DebugPanelFeaturesMviModelViewState(
    private val scope: CoroutineScope,
    private val modelViewState: ViewStateStore<DebugPanelViewState>
) : ModelViewStateSource<DebugPanelViewState.FeaturesViewState> {
    /**
     * Eager sharing in scope, seeded from the store's current value, gives the flow a value before
     * anyone collects it.
     */
    private val state: StateFlow<DebugPanelViewState.FeaturesViewState> =
        modelViewState.stateFlow.map { it.featuresViewState }.stateIn(
            scope,
            SharingStarted.Eagerly,
            modelViewState.stateFlow.value.featuresViewState
        )

    override fun getFlow() = state

    override fun updateState(block: DebugPanelViewState.FeaturesViewState.() -> DebugPanelViewState.FeaturesViewState) {
        modelViewState.updateState {
            val model = featuresViewState.block()
            copy(featuresViewState = model)
        }
    }
}
