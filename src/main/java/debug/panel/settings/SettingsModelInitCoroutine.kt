/*
 * Collects the player's debugInfoEnabled flow and passes each emitted value to model.updateState,
 * wrapped in ToggleFirstFlagUpdater. run suspends for as long as the collection lasts.
 */
package debug.panel.settings

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsModelInitCoroutine(
    private val model: DebugPanelSettingsModel
) {

    suspend fun run() = model.playerDebugSettings.value.debugInfoEnabled.collect(SettingsFlowCollector(model))

    private class SettingsFlowCollector(
        private val model: DebugPanelSettingsModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            model.updateState(ToggleFirstFlagUpdater(value))
        }
    }
}
