/*
 * Defines the one-off profile screen events: showing a popup menu with given items, or reloading
 * the content.
 */
package app.profile.ui

import menu.MenuItems
import feed.state.ScreenEvent

sealed interface ProfileEvent : ScreenEvent {
    data class ShowMenu(val menuItems: MenuItems) : ProfileEvent
    data object ReloadContent : ProfileEvent
}
