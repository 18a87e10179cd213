package app.settings

import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import features.AdminAvailableFlag

/**
 * Model of the settings screen, as far as its auth-state update uses it: the admin feature flag that
 * allows management, navigation, and the admin data of the state it keeps.
 */
class SettingsModel(
    val featureFlags: AdminAvailableFlag,
    navigator: NavigationController,
) : NavigationController by navigator {

    @Volatile
    var viewState: SettingsViewState = SettingsViewState()
        private set

    fun handleAction(action: NavigationAction) = addCallback(action)

    companion object {
        /** Keeps [state] without its admin data: no management and no business name. */
        @JvmStatic
        fun clearAdminData(model: SettingsModel, state: SettingsViewState) {
            model.viewState = state.copy(isManager = false, showManagement = false, businessName = null)
        }
    }
}
