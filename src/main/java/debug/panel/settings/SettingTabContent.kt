/*
 * Chooses the panel body for the selected FeatureSetting: log buttons, debug info fields or
 * toggles. Each one gets onEvent to report user actions.
 */
package debug.panel.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.controls.DebugInfo
import app.ui.controls.DebugToggles
import app.ui.controls.LogButtons
import debugpanel.PanelAction as DebugPanelAction
import debugpanel.DebugPanelViewState.SettingsViewState

@Composable
fun ColumnScope.SettingTabContent(
    state: SettingsViewState,
    onEvent: (DebugPanelAction) -> Unit,
) {
    // The when covers every enum entry plus null, so a new FeatureSetting entry must get a branch
    // here.
    when (state.currentSetting) {
        FeatureSetting.LOG -> LogButtons(onEvent)

        // Null strings become empty strings, so DebugInfo always gets non-null text.
        FeatureSetting.INFO ->
            DebugInfo(
                pushService = state.tokenKey.orEmpty(),
                pushToken = state.tokenValue.orEmpty(),
                uuid = state.uuid.orEmpty(),
                puid = state.puid.orEmpty(),
                onViewAction = onEvent,
            )

        FeatureSetting.TOGGLE ->
            DebugToggles(
                showPlayerDebugInfo = state.debugInfoEnabled,
                showPlayerCopyButton = state.copySessionIdAvailable,
                showLightThemeToggle = state.lightThemeAvailable,
                onViewAction = onEvent,
            )

        // With nothing selected, nothing is drawn.
        null -> Unit
    }
}
