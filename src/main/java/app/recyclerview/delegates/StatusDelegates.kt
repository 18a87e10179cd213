/*
 * Renders the non-content rows of a subscriptions list from one shared layout: each delegate
 * claims its row by comparing the item with a marker object, then sets the row's text, progress
 * and button through StatusRowViewHolder.bind. All but the no-results delegate also pass the row's
 * view and a row name to onFullContentReady on every bind, and the delegates that show a button
 * clear its listener on recycle.
 */
package app.recyclerview.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.R
import items.EmptyItem
import items.ErrorItem
import items.HeaderItem
import items.ListItem
import items.LoadingItem
import items.NetworkErrorItem
import items.NoResultsItem

/**
 * Holder of a status row of a business list: a text, a progress and an action button, of which
 * each delegate shows what its row needs.
 */
class StatusRowViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_list_status, parent, false),
) {
    /**
     * requireViewById throws when the layout lacks an id, so a missing view fails when the holder
     * is created rather than later on bind.
     */
    val text: TextView = ViewCompat.requireViewById(itemView, R.id.list_status_text)
    val progress: ProgressBar = ViewCompat.requireViewById(itemView, R.id.list_status_progress)
    val button: Button = ViewCompat.requireViewById(itemView, R.id.list_status_button)

    /**
     * A null text or button resource hides that view; all three views get their visibility set on
     * each bind, so a recycled holder never keeps another row's state.
     */
    fun bind(@StringRes textRes: Int?, showProgress: Boolean, @StringRes buttonRes: Int?, onClick: (() -> Unit)?) {
        text.isVisible = textRes != null
        textRes?.let(text::setText)
        progress.isVisible = showProgress
        button.isVisible = buttonRes != null
        buttonRes?.let(button::setText)
        // A null onClick sets a null listener, dropping any click left over from the row this
        // holder showed before.
        button.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
    }
}

/**
 * The empty list: nothing is subscribed yet; the button leads to the feed.
 */
class ViewStateDelegate(
    private val onFullContentReady: (View, String) -> Unit,
    private val onButtonClick: () -> Unit,
) : RecyclerViewAdapterDelegate<StatusRowViewHolder, ListItem> {

    override fun createViewHolder(parent: ViewGroup) = StatusRowViewHolder(parent)

    override fun bindViewHolder(viewHolder: StatusRowViewHolder, item: ListItem) {
        viewHolder.bind(R.string.subscriptions_list_empty, false, R.string.subscriptions_list_go_to_feed, onButtonClick)
        // Reported on every bind, so a row that is bound again reports again.
        onFullContentReady(viewHolder.itemView, "SubscriptionsEmpty")
    }

    override fun recycleViewHolder(viewHolder: StatusRowViewHolder) {
        // Releases onButtonClick so the pooled holder no longer refers to it.
        viewHolder.button.setOnClickListener(null)
    }

    override fun isForItem(item: DisplayableItem): Boolean = item == EmptyItem
}

/**
 * A failed load: the content is unavailable, or the network failed; the button retries.
 */
class ListFlagDelegate(
    private val onFullContentReady: (View, String) -> Unit,
    private val onRetryClick: () -> Unit,
) : RecyclerViewAdapterDelegate<StatusRowViewHolder, ListItem> {

    override fun createViewHolder(parent: ViewGroup) = StatusRowViewHolder(parent)

    override fun bindViewHolder(viewHolder: StatusRowViewHolder, item: ListItem) {
        // Given isForItem, any item other than ErrorItem here is NetworkErrorItem, which gets the
        // network error text.
        val textRes = if (item == ErrorItem) R.string.subscriptions_list_unavailable else R.string.subscriptions_list_network_error
        viewHolder.bind(textRes, false, R.string.subscriptions_list_retry, onRetryClick)
        onFullContentReady(viewHolder.itemView, "SubscriptionsError")
    }

    override fun recycleViewHolder(viewHolder: StatusRowViewHolder) {
        viewHolder.button.setOnClickListener(null)
    }

    /**
     * One delegate serves both failure markers; they differ only in the text shown.
     */
    override fun isForItem(item: DisplayableItem): Boolean = item == ErrorItem || item == NetworkErrorItem
}

/**
 * No business matches the search query.
 */
class EmptyDelegate : RecyclerViewAdapterDelegate<StatusRowViewHolder, ListItem> {

    override fun createViewHolder(parent: ViewGroup) = StatusRowViewHolder(parent)

    override fun bindViewHolder(viewHolder: StatusRowViewHolder, item: ListItem) {
        // No button, no progress and no onFullContentReady report for this row.
        viewHolder.bind(R.string.subscriptions_list_no_results, false, null, null)
    }

    override fun isForItem(item: DisplayableItem): Boolean = item == NoResultsItem
}

/**
 * The next page is loading.
 */
class ScrollDelegate(
    private val onFullContentReady: (View, String) -> Unit,
) : RecyclerViewAdapterDelegate<StatusRowViewHolder, ListItem> {

    override fun createViewHolder(parent: ViewGroup) = StatusRowViewHolder(parent)

    override fun bindViewHolder(viewHolder: StatusRowViewHolder, item: ListItem) {
        // Progress only: the text and the button stay hidden.
        viewHolder.bind(null, true, null, null)
        onFullContentReady(viewHolder.itemView, "SubscriptionsLoading")
    }

    override fun isForItem(item: DisplayableItem): Boolean = item == LoadingItem
}

/**
 * The title row above the list.
 */
class HeaderDelegate(
    private val onFullContentReady: (View, String) -> Unit,
) : RecyclerViewAdapterDelegate<StatusRowViewHolder, ListItem> {

    override fun createViewHolder(parent: ViewGroup) = StatusRowViewHolder(parent)

    override fun bindViewHolder(viewHolder: StatusRowViewHolder, item: ListItem) {
        // The title is a fixed string; nothing is read from the item.
        viewHolder.bind(R.string.subscriptions_list_header, false, null, null)
        onFullContentReady(viewHolder.itemView, "SubscriptionsHeader")
    }

    /**
     * Compared by equality with the marker, so no other item is claimed by this delegate.
     */
    override fun isForItem(item: DisplayableItem): Boolean = item == HeaderItem
}
