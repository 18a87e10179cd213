/*
 * Diffs two lists by plain equality only. Because both identity and content checks use equals, an
 * edited item shows up as a removal plus an insertion, never as a change with payload.
 */
package app.recyclerview

import androidx.recyclerview.widget.DiffUtil

class ItemsDiffCallback<T>(
    val old: List<T>,
    val new: List<T>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition] == new[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition] == new[newItemPosition]

    override fun getNewListSize(): Int = new.size

    override fun getOldListSize(): Int = old.size
}
