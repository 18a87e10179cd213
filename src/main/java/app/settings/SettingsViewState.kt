package app.settings

/**
 * State of the settings screen's management section: whether the account manages a business, whether
 * the section is shown, and the business's name.
 */
data class SettingsViewState(
    val isManager: Boolean = false,
    val showManagement: Boolean = false,
    val businessName: String? = null,
)
