/*
 * Compares two snapshots of collections list items for DiffUtil. Identity uses ids for
 * CollectionItem and equality for everything else, and content always uses equality. Both lists
 * are held as given, so they should stay unchanged while the diff runs.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import collection.model.CollectionItem
import collection.model.CollectionsListItem

class ContentDiffCallback(
    private val old: List<CollectionsListItem>,
    private val new: List<CollectionsListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition]
        val newItem = new[newItemPosition]
        // Collection items are the same item when their ids match
        return if (oldItem is CollectionItem) {
            newItem is CollectionItem && oldItem.id == newItem.id
        } else {
            // Other item kinds have no id here, so identity falls back to equals: a HeaderItem in
            // both lists counts as the same item, for example.
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition] == new[newItemPosition]
    }
}
