package savepost.ui

import feed.state.ViewState

/**
 * State of the settings confirmation on a profile: whether the setting to confirm is selected.
 */
data class ProfileState(
    val isConfirmSettingSelected: Boolean = false,
) : ViewState
