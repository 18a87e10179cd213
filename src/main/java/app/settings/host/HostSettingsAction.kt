package app.settings.host

/** What the host settings section reports: a base URL picked from the list, or the ads panel button. */
sealed interface HostSettingsAction {
    data class OnBaseUrlChange(val baseUrl: String) : HostSettingsAction

    data object OnAdsPanelClick : HostSettingsAction
}
