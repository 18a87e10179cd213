/*
 * Holds the debug panel's screen state as four separate sections for features, configs, tracing
 * and settings, each itself a ViewState. Every field has a default, so DebugPanelViewState() with
 * no arguments is a valid empty state. As data classes, one section can be swapped with copy()
 * while the others are reused.
 */
package debugpanel

import app.debug.ui.DebugFeatureItem
import debug.panel.settings.FeatureSetting
import debugpanel.TraceStore.Trace
import feed.state.ViewState

data class DebugPanelViewState(
    val featuresViewState: FeaturesViewState = FeaturesViewState(),
    val configsViewState: ConfigsViewState = ConfigsViewState(),
    val tracingViewState: TracingViewState = TracingViewState(),
    val settingsViewState: SettingsViewState = SettingsViewState()
) : ViewState {

    data class FeaturesViewState(
        val searchQuery: String = "",
        val items: List<DebugFeatureItem> = emptyList(),
        val isApplyButtonVisible: Boolean = false
    ) : ViewState

    data class ConfigsViewState(
        val baseUrl: String = "",
        val hosts: Set<String> = emptySet()
    ) : ViewState

    /**
     * The token, uuid and puid fields start as null, so readers must handle their absence, and all
     * three flags start false.
     */
    data class SettingsViewState(
        val currentSetting: FeatureSetting? = null,
        val tokenKey: String? = null,
        val tokenValue: String? = null,
        val uuid: String? = null,
        val puid: String? = null,
        val debugInfoEnabled: Boolean = false,
        val copySessionIdAvailable: Boolean = false,
        val lightThemeAvailable: Boolean = false,
    ) : ViewState

    /**
     * selectedTrace is null by default, meaning no trace is selected.
     */
    data class TracingViewState(
        val searchQuery: String = "",
        val tracingItems: List<Trace> = emptyList(),
        val selectedTrace: Trace? = null
    ) : ViewState
}
