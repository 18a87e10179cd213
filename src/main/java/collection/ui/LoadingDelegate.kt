/*
 * Renders the loading placeholder row for LoadingItem entries. Apart from creating holders, each
 * adapter callback casts to the loading types and defers to the shared DelegateDefaults. The row
 * adds no binding, click or payload logic of its own.
 */
package collection.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection2.LoadingItem
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.recyclerview.RecyclerViewAdapterDelegate.DelegateDefaults
import app.ui2.inflateRepeated
import viewholder.LoadingViewHolder

internal class LoadingDelegate : RecyclerViewAdapterDelegate {

    override fun isForItem(item: DisplayableItem): Boolean = item is LoadingItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(parent).apply {
            // The placeholder content is inflated here instead of in bindViewHolder, so it is
            // built once per holder and not again each time the holder is rebound.
            binding.collectionLoadingContainer.inflateRepeated(R.layout.simple_loading, 2131166395)
        }
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem) {
        DelegateDefaults.bindDefault(viewHolder as LoadingViewHolder, item as LoadingItem)
    }

    override fun recycleViewHolder(viewHolder: RecyclerView.ViewHolder) {
        DelegateDefaults.recycleDefault(viewHolder as LoadingViewHolder)
    }

    override fun handlePayload(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem, payload: Any): Boolean {
        return DelegateDefaults.handlePayloadDefault(
            viewHolder as LoadingViewHolder, item as LoadingItem, payload
        )
    }

    override fun attachViewHolder(viewHolder: RecyclerView.ViewHolder) {
        DelegateDefaults.attachDefault(viewHolder as LoadingViewHolder)
    }
}
