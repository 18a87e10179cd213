/*
 * Binds four status items into one row layout by toggling which of its two views shows, and sets
 * the retry listener per bind. Holders are reused across these rows, so each bind rewrites text,
 * visibility and listener, and recycling clears the listener.
 */
package app.business.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.R
import items.ErrorItem
import items.HeaderItem
import items.ListItem
import items.LoadingItem
import items.NetworkErrorItem

/**
 * Shows the status rows of the business search list: the header above popular businesses, the
 * loading row, the unavailable row and the network error row, whose tap asks for a reload.
 */
internal class StatusItemDelegate(
    private val onRetryClick: () -> Unit,
) : RecyclerViewAdapterDelegate<StatusItemDelegate.ViewHolder, ListItem> {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = ViewCompat.requireViewById<TextView>(view, R.id.business_search_status_text)
        val progress: ProgressBar = ViewCompat.requireViewById<ProgressBar>(view, R.id.business_search_status_progress)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_business_search_status, parent, false))

    override fun bindViewHolder(viewHolder: ViewHolder, item: ListItem) {
        // Both flags come from one test, so each row shows exactly one of spinner or text: a
        // loading row hides its text, and any other row hides the spinner.
        viewHolder.progress.isVisible = item == LoadingItem
        viewHolder.text.isVisible = item != LoadingItem
        // Text-only rows set their own string. The else branch clears the text so that nothing is
        // left over from an earlier bind.
        when (item) {
            HeaderItem -> viewHolder.text.setText(R.string.business_search_header)
            ErrorItem -> viewHolder.text.setText(R.string.business_search_unavailable)
            NetworkErrorItem -> viewHolder.text.setText(R.string.business_search_network_error)
            else -> viewHolder.text.text = null
        }
        // Passing null for other rows stops a header row, reusing a holder last bound to a network
        // error row, from asking for a reload on tap.
        viewHolder.itemView.setOnClickListener(if (item == NetworkErrorItem) View.OnClickListener { onRetryClick() } else null)
    }

    override fun recycleViewHolder(viewHolder: ViewHolder) {
        viewHolder.itemView.setOnClickListener(null)
    }

    override fun isForItem(item: DisplayableItem): Boolean =
        item == HeaderItem || item == LoadingItem || item == ErrorItem || item == NetworkErrorItem
}
