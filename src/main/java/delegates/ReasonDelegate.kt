/*
 * Turns each ReasonItem of the report list into a radio row: createViewHolder inflates the reason
 * layout, whose root must be a RadioButton, and bindViewHolder copies the title and selection from
 * the item and wires the tap.
 */
package delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.report.model.ReportReason
import com.yandex.rhythm.R
import items.ReasonItem

/**
 * Shows a report reason as a radio row; a tap hands the row's reason to [onReasonClick].
 */
class ReasonDelegate(
    private val onReasonClick: (ReportReason) -> Unit,
) : RecyclerViewAdapterDelegate<ReasonDelegate.ViewHolder, ReasonItem> {

    class ViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_report_reason, parent, false)
        /**
         * Throws ClassCastException if the layout's root view is not a RadioButton.
         */
        return ViewHolder(view as RadioButton)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, item: ReasonItem) {
        viewHolder.button.setText(item.title)
        viewHolder.button.isChecked = item.isSelected
        // Set again on every bind, so a recycled button reports the reason of the item it now
        // shows.
        viewHolder.button.setOnClickListener { onReasonClick(item.reason) }
    }

    override fun isForItem(item: DisplayableItem): Boolean = item is ReasonItem
}
