/*
 * Shows a loading placeholder for the collections list. Each new holder's container is filled with
 * four copies of one inflated layout, and no binding step is defined here.
 */
package rc

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import collection.model.ShimmerItem
import collections.ui.ShimmerViewHolder

/**
 * Делегат адаптера коллекций для отображения [ShimmerItem]
 */
class ShimmerItemDelegate() : RecyclerViewAdapterDelegate<ShimmerViewHolder, ShimmerItem> {
    override fun isForItem(item: DisplayableItem): Boolean {
        return item is ShimmerItem
    }

    override fun createViewHolder(parent: ViewGroup): ShimmerViewHolder {
        return ShimmerViewHolder(parent).apply {
            val container = binding.content
            val inflater = LayoutInflater.from(container.context)
            // Fill the container with placeholder rows
            repeat(4) {
                // Passing attachToRoot = true adds each inflated row straight into the container,
                // so the four rows exist once per holder and are not rebuilt when the holder is
                // reused.
                inflater.inflate(2131558477, container, true)
            }
        }
    }
}
