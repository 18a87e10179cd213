package debug.panel.settings

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsModelSecondCoroutine(
    private val model: DebugPanelSettingsModel
) {

    suspend fun run() {
        // Reads the same settingsFlow as the init coroutine, but its values go into
        // copySessionIdAvailable, so both fields follow one flow.
        model.playerDebugSettings.settingsFlow().collect(SettingsFlowCollector2(model))
    }

    private class SettingsFlowCollector2(private val model: DebugPanelSettingsModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            model.updateState(ThirdFlagUpdater2(value))
        }
    }

}
