package app.profile.ui

import app.popupmenu.PopupMenuItem
import feed.state.ScreenEvent

sealed interface ProfileEvent : ScreenEvent {
    /**
     * Carries the items for the popup anchored to the visible menu button.
     */
    data class ShowMenu(val menuItems: ArrayList<PopupMenuItem>) : ProfileEvent
    data object ReloadContent : ProfileEvent
}
