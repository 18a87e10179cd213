/*
 * Declares the actions the debug panel can emit, split into sealed groups for feature flags,
 * settings, ads and the trace bottom sheet. Each level is sealed, so a when over PanelAction or
 * over any one group can be exhaustive without an else branch.
 */
package debugpanel

import debug.panel.settings.FeatureSetting
import feed.state.Action

sealed interface PanelAction : Action {

    sealed interface FeatureAction : PanelAction {
        /**
         * Feature actions identify a flag only by its name string, and FeatureFlagEnableChange
         * also carries the new state.
         */
        data class FeatureFlagClick(val name: String) : FeatureAction
        data class FeatureFlagEnableChange(val name: String, val isEnabled: Boolean) : FeatureAction
        data class MenuButtonClick(val name: String) : FeatureAction
        data class SearchInputChange(val input: String) : FeatureAction
        /**
         * This is a separate object from SettingsAction.ApplyButtonClick, so handlers must match
         * each one on its own.
         */
        data object ApplyButtonClick : FeatureAction
    }

    sealed interface SettingsAction : PanelAction {
        /**
         * These ids are nullable, so a click can arrive with no value to act on.
         */
        data class TokenClick(val token: String?) : SettingsAction
        data class UuidClick(val uuid: String?) : SettingsAction
        data class PuidClick(val puid: String?) : SettingsAction
        data object ClearLogsButtonClick : SettingsAction
        data object SendLogsButtonClick : SettingsAction
        data object CloseButtonClick : SettingsAction
        data object ApplyButtonClick : SettingsAction
        data class SettingClick(val setting: FeatureSetting) : SettingsAction
        data class DebugInfoEnabledChange(val isEnabled: Boolean) : SettingsAction
        data class LightThemeAvailableChange(val isEnabled: Boolean) : SettingsAction
        data class CopySessionIdAvailableChange(val isEnabled: Boolean) : SettingsAction
    }

    sealed interface AdsAction : PanelAction {
        data class BaseUrlChange(val baseUrl: String) : AdsAction
        data object AdsPanelButtonClick : AdsAction
    }

    sealed interface BottomSheetAction : PanelAction {
        data class TraceItemClick(val label: String, val text: String?) : BottomSheetAction
        data class CopyUrlButtonClick(val url: String) : BottomSheetAction
        /**
         * Trace actions carry the whole TraceStore.Trace rather than an id.
         */
        data class ShareButtonClick(val trace: TraceStore.Trace) : BottomSheetAction
        data class SearchQueryChange(val query: String) : BottomSheetAction
        data class ItemClick(val trace: TraceStore.Trace) : BottomSheetAction
        data object CloseBottomSheet : BottomSheetAction
    }
}
