/*
 * Defines the profile screen's view states: a logged-in state with tabs, refresh and progress
 * flags, header and selected tab, and separate logged-out and undefined states.
 */
package app.profile.ui

import feed.state.ViewState
import profile.header.ProfileHeader

sealed interface ProfileState : ViewState {
    data class LoggedIn(
        val pages: List<UserProfilePagerAdapter.Tab> = emptyList(),
        val isRefreshing: Boolean = false,
        val isProgressVisible: Boolean = false,
        val header: ProfileHeader = ProfileHeader(),
        val currentTab: TabType? = null,
    ) : ProfileState

    /** Content the profile can be switched to from its header. */
    enum class TabType { SUBSCRIPTIONS }

    data object LoggedOut : ProfileState
    data object Undefined : ProfileState
}
