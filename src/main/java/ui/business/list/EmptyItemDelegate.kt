/*
 * Renders the placeholder row shown when the user has no businesses. The title and message are
 * fixed strings, so they are set once when the holder is created. Each bind wires the create
 * button to CreateBusinessListener and then reports the row to onFullContentReady with the tag
 * "BusinessEmptyItem". Recycling removes the button listener.
 */
package ui.business.list

import com.yandex.rhythm.R
import android.view.View
import android.view.ViewGroup
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import common.CreateBusinessListener
import holders.EmptyItemViewHolder
import items.EmptyBusinessItem

class EmptyItemDelegate(
    private val onFullContentReady: (View, String) -> Unit,
    private val listener: CreateBusinessListener,
) : RecyclerViewAdapterDelegate<EmptyItemViewHolder, EmptyBusinessItem> {

    override fun createViewHolder(parent: ViewGroup): EmptyItemViewHolder {
        // The texts do not depend on the item, so they are set here rather than on every bind.
        return EmptyItemViewHolder(parent).apply {
            with(binding) {
                titleView.setText(R.string.profile_manage_blogs_empty_title)
                messageView.setText(R.string.profile_manage_blogs_empty_message)
            }
        }
    }

    override fun bindViewHolder(viewHolder: EmptyItemViewHolder, item: EmptyBusinessItem) {
        // The item carries no data. The click only forwards to createBusinessClicked.
        viewHolder.binding.createButton.setOnClickListener {
            listener.createBusinessClicked()
        }
        onFullContentReady.invoke(viewHolder.itemView, "BusinessEmptyItem")
    }

    override fun recycleViewHolder(viewHolder: EmptyItemViewHolder) {
        viewHolder.binding.createButton.setOnClickListener(null)
    }

    override fun isForItem(item: DisplayableItem): Boolean {
        return item is EmptyBusinessItem
    }
}
