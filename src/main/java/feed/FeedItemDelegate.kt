/*
 * Adapter delegate for image slider items in a feed list. It creates image view holders that share
 * one actions channel, binds each item with a full-content-drawn callback and an error handler,
 * and unbinds holders on recycle. The filter is read from filterProvider only when an error
 * occurs, so each report carries the filter current at that moment.
 */
package feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mvi.BaseMviViewActions
import feed3.FeedAction
import feed2.ImageBindingErrorReporter
import app.feed.FeedFilterHolder
import app.metrics.MviLifecycleReporter
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.ui.player.BaseMviViewHolder
import app.ui.player.ImageItemViewHolder
import slider.ImageSliderItem

class FeedItemDelegate(
    private val mviViewActions: BaseMviViewActions<FeedAction>,
    private val errorReporter: ImageBindingErrorReporter,
    private val filterProvider: FeedFilterHolder,
    private val mviDrawEventsTracker: MviLifecycleReporter,
) : RecyclerViewAdapterDelegate<RecyclerView.ViewHolder, DisplayableItem> {

    override fun isForItem(item: DisplayableItem): Boolean = item is ImageSliderItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageItemViewHolder(parent, mviViewActions)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: DisplayableItem) {
        // This generic cast is unchecked, so only the BaseMviViewHolder class is verified; a
        // holder of another class throws a ClassCastException.
        viewHolder as BaseMviViewHolder<ImageSliderItem>
        item as ImageSliderItem

        // Binding errors are reported under the label LINEAR_FEED together with the current
        // filter, while draw completion goes straight to the tracker through a method reference.
        viewHolder.bind(
            item = item,
            onFullContentReady = mviDrawEventsTracker::reportFullContentDrawnIfNeeded,
            errorHandler = { error: Exception -> errorReporter.reportBindingError("LINEAR_FEED", filterProvider.filter, error) }
        )
    }

    /**
     * Adds nothing beyond the default attach behaviour of RecyclerViewAdapterDelegate.
     */
    override fun attachViewHolder(holder: RecyclerView.ViewHolder) {
        super.attachViewHolder(holder)
    }

    /**
     * Returns whatever the default implementation decides, so payloads get no item-specific
     * handling here.
     */
    override fun handlePayload(
        holder: RecyclerView.ViewHolder,
        model: DisplayableItem,
        payload: Any
    ): Boolean {
        return super.handlePayload(holder, model, payload)
    }

    override fun recycleViewHolder(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as BaseMviViewHolder<*>
        viewHolder.unbind()
    }

}
