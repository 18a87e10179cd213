/*
 * Screen event that asks the view to show a popup menu for one collection.
 */
package app.collections

import feed.state.ScreenEvent
import menu.MenuItems

sealed interface CollectionsEvent : ScreenEvent {
    data class ShowCollectionItemMenu(
        val collectionId: String,
        val menuItems: MenuItems
    ) : CollectionsEvent
}
