package app.business.search

import ui.diff.ItemDiffCallback

/**
 * Builds a diff callback that compares the previous item list with the next.
 */
class ListDiffFactory : (List<Any>, List<Any>) -> ItemDiffCallback {
    override fun invoke(old: List<Any>, new: List<Any>): ItemDiffCallback {
        return ItemDiffCallback(oldItems = old, newItems = new)
    }
}
