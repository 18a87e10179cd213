/*
 * The contract for one view type. isForItem claims an item, createViewHolder builds the holder,
 * and bindViewHolder fills it.
 */
package app.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface RecyclerViewAdapterDelegate<VH : RecyclerView.ViewHolder, I : DisplayableItem> {

    fun createViewHolder(parent: ViewGroup): VH

    fun bindViewHolder(viewHolder: VH, item: I) {}

    /**
     * Returning false makes the adapter fall back to a full bind.
     */
    fun handlePayload(holder: VH, item: I, payload: Any): Boolean = false

    fun recycleViewHolder(viewHolder: VH) {}

    fun isForItem(item: DisplayableItem): Boolean

    fun attachViewHolder(viewHolder: VH) {}
}
