/*
 * Renders the row shown when a search finds nothing. Its text is a fixed string bound once when
 * the holder is created. Each bind only reports the row to onFullContentReady with the tag
 * "BusinessEmptySearchItem". No listeners are attached, so nothing needs clearing on recycle.
 */
package ui.business.list

import android.view.View
import android.view.ViewGroup
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.ui2.bind
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import holders.EmptySearchViewHolder
import items.EmptyItem

class EmptySearchItemDelegate(
    private val onFullContentReady: (View, String) -> Unit,
) : RecyclerViewAdapterDelegate<EmptySearchViewHolder, EmptyItem> {

    override fun createViewHolder(parent: ViewGroup): EmptySearchViewHolder {
        return EmptySearchViewHolder(parent).apply {
            binding.emptySearchResultText.bind(Text.Res(R.string.empty_search_result, null))
        }
    }

    /**
     * There is nothing item-specific to draw, so binding only signals readiness.
     */
    override fun bindViewHolder(viewHolder: EmptySearchViewHolder, item: EmptyItem) {
        onFullContentReady.invoke(viewHolder.itemView, "BusinessEmptySearchItem")
    }

    override fun isForItem(item: DisplayableItem): Boolean {
        return item is EmptyItem
    }
}
