/*
 * Shows the collection link row and turns taps on its link view into an onCollectionLinkClicked
 * call through the MVI view actions. The adapter picks this delegate through isForItem.
 * bindViewHolder, handlePayload and attachViewHolder cast the generic holder and item to the link
 * types, and recycleViewHolder casts the holder, so a mismatched pair throws ClassCastException.
 */
package collection.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection2.CollectionLinkItem
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.recyclerview.RecyclerViewAdapterDelegate.DelegateDefaults
import viewholder.CollectionLinkViewHolder

class CollectionLinkDelegate(
    private val mviViewActions: BaseMviViewActions,
) : RecyclerViewAdapterDelegate {

    override fun isForItem(item: DisplayableItem): Boolean = item is CollectionLinkItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CollectionLinkViewHolder(parent)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem) {
        val castHolder = viewHolder as CollectionLinkViewHolder
        val castItem = item as CollectionLinkItem

        with(castHolder.binding) {
            // Only the link view takes the tap, not the whole row.
            link.setOnClickListener { mviViewActions.doAction { onCollectionLinkClicked() } }
        }
    }

    /**
     * Removing the listener on recycle keeps a reused holder from firing this row's action.
     */
    override fun recycleViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val castHolder = viewHolder as CollectionLinkViewHolder
        castHolder.binding.link.setOnClickListener(null)
    }

    /**
     * Payloads and attach fall back to the shared DelegateDefaults handling.
     */
    override fun handlePayload(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem, payload: Any): Boolean {
        return DelegateDefaults.handlePayloadDefault(
            viewHolder as CollectionLinkViewHolder, item as CollectionLinkItem, payload
        )
    }

    override fun attachViewHolder(viewHolder: RecyclerView.ViewHolder) {
        DelegateDefaults.attachDefault(viewHolder as CollectionLinkViewHolder)
    }
}
