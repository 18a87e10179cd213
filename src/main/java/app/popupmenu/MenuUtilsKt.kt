/*
 * Helpers that collect ProfileOption entries and show them in an end-aligned PopupMenu anchored to
 * a view, adding each option in list order with its id and title.
 */
package app.popupmenu

import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import android.view.MenuItem

internal fun MutableList<ProfileOption>.addMenuItem(id: Int, title: Int) {
    this.add(ProfileOption(id, title))
}

internal fun View.showPopupMenu(
    menuItems: Collection<ProfileOption>,
    onMenuItemClick: (MenuItem) -> Boolean
) {
    val popupMenu = PopupMenu(context, this, Gravity.END)
    menuItems.forEach {
        popupMenu.menu.add(Menu.NONE, it.id, Menu.NONE, it.title)
    }
    popupMenu.setOnMenuItemClickListener(onMenuItemClick::invoke)
    popupMenu.show()
}
