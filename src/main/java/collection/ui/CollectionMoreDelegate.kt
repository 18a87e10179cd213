/*
 * Shows the "more" row of the collection list and turns a tap anywhere on the row into an
 * onCollectionMoreClicked call through the MVI view actions. The adapter picks this delegate
 * through isForItem. bindViewHolder, handlePayload and attachViewHolder cast the generic holder
 * and item to the "more" types, and recycleViewHolder casts the holder, so a mismatched pair
 * throws ClassCastException.
 */
package collection.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection2.CollectionMoreItem
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.recyclerview.RecyclerViewAdapterDelegate.DelegateDefaults
import viewholder.CollectionMoreViewHolder

class CollectionMoreDelegate(
    private val mviViewActions: BaseMviViewActions,
) : RecyclerViewAdapterDelegate {

    override fun isForItem(item: DisplayableItem): Boolean = item is CollectionMoreItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CollectionMoreViewHolder(parent)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem) {
        val castHolder = viewHolder as CollectionMoreViewHolder
        val castItem = item as CollectionMoreItem

        with(castHolder.binding) {
            // The listener is set on the root, so the whole row is clickable.
            root.setOnClickListener { mviViewActions.doAction { onCollectionMoreClicked() } }
        }
    }

    /**
     * Removing the listener on recycle keeps a reused holder from firing this row's action.
     */
    override fun recycleViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val castHolder = viewHolder as CollectionMoreViewHolder
        castHolder.binding.root.setOnClickListener(null)
    }

    /**
     * Payloads and attach fall back to the shared DelegateDefaults handling.
     */
    override fun handlePayload(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem, payload: Any): Boolean {
        return DelegateDefaults.handlePayloadDefault(
            viewHolder as CollectionMoreViewHolder, item as CollectionMoreItem, payload
        )
    }

    override fun attachViewHolder(viewHolder: RecyclerView.ViewHolder) {
        DelegateDefaults.attachDefault(viewHolder as CollectionMoreViewHolder)
    }
}
