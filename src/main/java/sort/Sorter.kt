package sort

import items.SortItem

/**
 * Applies a sort choice: [sort] gets the item the receiver was made with and the item it received.
 */
interface Sorter {
    fun sort(current: SortItem, selected: SortItem)
}
