/*
 * Function object that returns a copy of a configs view state with baseUrl replaced by the
 * constructor value and hosts kept.
 */
package app.settings.host

import debugpanel.DebugPanelViewState

internal class BaseUrlUpdater(
    private val baseUrl: String
) : (DebugPanelViewState.ConfigsViewState) -> DebugPanelViewState.ConfigsViewState {

    override fun invoke(state: DebugPanelViewState.ConfigsViewState): DebugPanelViewState.ConfigsViewState {
        return state.copy(
            baseUrl = this.baseUrl,
            hosts = state.hosts
        )
    }
}
