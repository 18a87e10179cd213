package debug.panel.settings

import debugpanel.DebugPanelViewState
import debugpanel.DebugPanelViewState.SettingsViewState
import debugpanel.PanelAction.SettingsAction.DebugInfoEnabledChange

/**
 * Kind 0 rebuilds the panel state with its settings part passed through [mapper];
 * any other kind wraps a toggled value into [DebugInfoEnabledChange] and hands it to [mapper].
 */
internal class ActionMapper(
    private val kind: Int,
    private val mapper: (Any?) -> Any?
) : (Any?) -> Any {
    /**
     * Callers must pass a DebugPanelViewState for kind 0 and a Boolean otherwise; any other input
     * fails the cast with ClassCastException.
     */
    override fun invoke(from: Any?): Any {
        when (kind) {
            0 -> {
                val state = from as DebugPanelViewState
                val toCopy = this.mapper(state.settingsViewState) as SettingsViewState
                return state.copy(settingsViewState = toCopy)
            }
            else -> {
                // The result of mapper is dropped, so this path always returns Unit.
                this.mapper(DebugInfoEnabledChange(from as Boolean))
                return Unit
            }
        }
    }
}
