package debug.panel.settings

import androidx.compose.runtime.Composable
import app.ui.controls.DebugInfo
import app.ui.controls.DebugToggles
import app.ui.controls.LogButtons
import debugpanel.DebugPanelAction
import debugpanel.DebugPanelViewState.SettingsViewState

/**
 * Shows the panel for the selected setting; with no selection nothing is drawn.
 */
@Composable
fun debug.panel.settings.SettingTabContent(
    state: SettingsViewState,
    onEvent: (DebugPanelAction) -> Unit,
) {
    when (state.currentSetting) {
        FeatureSetting.LOG -> LogButtons(onEvent)

        FeatureSetting.INFO ->
            DebugInfo(
                tokenKey = state.tokenKey,
                tokenValue = state.tokenValue,
                uuid = state.uuid,
                puid = state.puid,
                onEvent = onEvent,
            )

        FeatureSetting.TOGGLE ->
            DebugToggles(
                debugInfoEnabled = state.debugInfoEnabled,
                copySessionIdAvailable = state.copySessionIdAvailable,
                lightThemeAvailable = state.lightThemeAvailable,
                onEvent = onEvent,
            )

        null -> Unit
    }
}
