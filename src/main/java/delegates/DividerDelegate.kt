/*
 * Supplies the report list's divider rows: isForItem claims every DividerItem, and each claimed
 * row gets the divider layout inside a holder with no fields of its own.
 */
package delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.R
import items.DividerItem

/**
 * Shows a [DividerItem] as a thin line.
 */
class DividerDelegate : RecyclerViewAdapterDelegate<DividerDelegate.ViewHolder, DividerItem> {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
     */
    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_report_divider, parent, false))

    override fun isForItem(item: DisplayableItem): Boolean = item is DividerItem
}
