/*
 * A private collector wraps each Boolean from the player's copySessionIdAvailable flow in
 * ThirdFlagUpdater2 for model.updateState. run returns only when that flow completes or the
 * collection is cancelled.
 */
package debug.panel.settings

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsModelSecondCoroutine(
    private val model: DebugPanelSettingsModel
) {

    suspend fun run() {
        // Each value of the player's copySessionIdAvailable goes into the view state.
        model.playerDebugSettings.value.copySessionIdAvailable.collect(SettingsFlowCollector2(model))
    }

    private class SettingsFlowCollector2(private val model: DebugPanelSettingsModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            model.updateState(ThirdFlagUpdater2(value))
        }
    }

}
