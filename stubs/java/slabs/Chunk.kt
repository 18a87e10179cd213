// Stand-in for the maker's view DSL (not available): a kind of row of a list adapter
// (`ChunkAdapter`) and the adapter's item comparison. Only the members the app calls.
package slabs

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** One kind of row: which items it shows, and the holder of a new row. */
interface Chunk<T> {
    fun createViewHolder(context: Context): RecyclerView.ViewHolder

    fun isForViewType(item: T): Boolean
}

/** Items are the same, and show the same, when they are equal. */
class ChunkDiffCallback<D : Any> : DiffUtil.ItemCallback<D>() {
    override fun areItemsTheSame(oldItem: D, newItem: D): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: D, newItem: D): Boolean = oldItem == newItem
}
