package menu

import app.popupmenu.ProfileOption

/**
 * Entries of a popup menu, in the order they are shown.
 */
typealias MenuItems = Collection<ProfileOption>
