package debugpanel

import app.debug.ui.DebugPanelFeaturesModel
import app.settings.host.DebugPanelConfigsViewModel
import debug.panel.settings.DebugPanelSettingsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * The debug panel's model: its tab models (the feature flags' [featuresModel], the host settings'
 * [configsModel], the settings tab's [settingsModel]) run in [scope], which ends when the panel's ViewModel is cleared.
 */
class DebugPanelModel(
    val scope: CoroutineScope,
    val configsModel: DebugPanelConfigsViewModel,
    val featuresModel: DebugPanelFeaturesModel,
    val settingsModel: DebugPanelSettingsModel,
) {

    fun cancelScope() = scope.cancel()
}
