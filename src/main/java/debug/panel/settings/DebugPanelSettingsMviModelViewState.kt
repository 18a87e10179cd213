/*
 * Exposes the settings part of a larger debug-panel view-state store as a source of its own. Reads
 * map the store's flow down to settingsViewState. Writes rebuild the whole parent state with only
 * that part replaced, so the store stays the single place where changes land.
 */
package debug.panel.settings

import app.mvi.ViewStateStore
import debugpanel.DebugPanelViewState
import debugpanel.DebugPanelViewState.SettingsViewState
import feed.state.ModelViewStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DebugPanelSettingsMviModelViewState(
    private val scope: CoroutineScope,
    private val modelViewState: ViewStateStore<DebugPanelViewState>,
) : ModelViewStateSource<SettingsViewState> {
    /**
     * Eagerly starts collecting in scope at construction and takes the current slice as the
     * initial value, so getFlow has a correct value before any emission.
     */
    private val state: StateFlow<SettingsViewState> = modelViewState.stateFlow
        .map { it.settingsViewState }
        .stateIn(scope, SharingStarted.Eagerly, modelViewState.stateFlow.value.settingsViewState)

    override fun updateState(block: SettingsViewState.() -> SettingsViewState) {
        modelViewState.updateState { copy(settingsViewState = settingsViewState.block()) }
    }

    override fun getFlow(): StateFlow<SettingsViewState> = state
}
