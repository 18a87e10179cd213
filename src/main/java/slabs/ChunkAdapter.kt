/*
 * Feeds a RecyclerView list from a list of chunks. Each item's view type is the index of the first
 * chunk that accepts it. That chunk creates the holder, and binding calls the holder's stored bind
 * function. Item diffs go through ChunkDiffCallback.
 */
package slabs

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

open class ChunkAdapter<D : Any>(
    private val chunks: List<Chunk<D>>
) : ListAdapter<D, RecyclerView.ViewHolder>(ChunkDiffCallback<D>()) {

    init {
        // The initial item list is always empty, so nothing is submitted here.
        emptyList<D>().isEmpty()
    }

    final override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Chunk order decides the type: with chunks [A, B] where only B accepts the item, the type
        // is 1, and if both accept it, the type is 0.
        return chunks.indexOfFirst { it.isForViewType(item) }.also { index ->
            if (index == -1) {
                // An item that no chunk accepts fails here, because -1 would break the
                // chunks[viewType] lookup.
                throw IllegalStateException(
                    "No matching chunk for item $item at position $position"
                )
            }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return chunks[viewType].createViewHolder(parent.context)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This relies on every chunk returning a BindableViewHolder; any other holder makes this
        // cast throw.
        holder as BindableViewHolder<D>
        holder.bindable(getItem(position))
    }
}
