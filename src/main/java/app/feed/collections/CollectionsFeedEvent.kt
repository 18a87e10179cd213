/*
 * One-off events the collections feed sends to its view: reload the feed content or show a popup
 * menu.
 */
package app.feed.collections

import feed.state.ScreenEvent
import menu.MenuItems

sealed interface CollectionsFeedEvent : ScreenEvent {
    data object ReloadContent : CollectionsFeedEvent
    data class ShowMenu(val menuItems: MenuItems) : CollectionsFeedEvent
}
