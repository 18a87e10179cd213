/*
 * Tells DiffUtil how two item lists differ. Business items keep their identity by business id,
 * while other items match only by equality. A changed business item gets a payload flagging
 * whether its annotation changed.
 */
package ui.diff

import items.BusinessItem
import items.ListItem
import payloads.ItemChangePayload
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    private val oldItems: List<ListItem>,
    private val newItems: List<ListItem>,
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // A business item whose fields changed but whose id stayed the same counts as the same
        // item, so it is updated in place rather than removed and reinserted.
        return if (oldItem is BusinessItem && newItem is BusinessItem) {
            oldItem.businessId == newItem.businessId
        } else {
            oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    /**
     * Only called for same-identity items whose contents differ. The payload tells the binder
     * whether the subscription state changed, allowing a partial rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem is BusinessItem && newItem is BusinessItem) {
            ItemChangePayload(
                subscriptionChanged = oldItem.annotation != newItem.annotation
            )
        } else {
            // With no payload, the adapter rebinds the item in full.
            null
        }
    }
}
