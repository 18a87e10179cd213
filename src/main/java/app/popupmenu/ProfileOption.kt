package app.popupmenu

/**
 * One popup menu entry: the menu item id and the string resource of its title.
 */
data class ProfileOption(val id: Int, val title: Int)
