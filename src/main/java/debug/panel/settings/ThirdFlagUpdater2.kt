/*
 * Returns a copy of the given SettingsViewState with only copySessionIdAvailable replaced by the
 * stored value.
 */
package debug.panel.settings

import debugpanel.DebugPanelViewState.SettingsViewState

internal class ThirdFlagUpdater2(private val value: Boolean) : (SettingsViewState) -> SettingsViewState {

    override fun invoke(it: SettingsViewState): SettingsViewState {
        return it.copy(
            copySessionIdAvailable = value
        )
    }
}
