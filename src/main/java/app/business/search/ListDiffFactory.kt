/*
 * Function object that builds an ItemDiffCallback from the old and new item lists, for comparing
 * list contents on update.
 */
package app.business.search

import items.ListItem
import ui.diff.ItemDiffCallback

class ListDiffFactory : (List<ListItem>, List<ListItem>) -> ItemDiffCallback {
    override fun invoke(old: List<ListItem>, new: List<ListItem>): ItemDiffCallback {
        return ItemDiffCallback(oldItems = old, newItems = new)
    }
}
