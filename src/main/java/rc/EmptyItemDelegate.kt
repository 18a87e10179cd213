package rc

import android.view.ViewGroup
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.metrics.MviLifecycleReporter
import collection.model.EmptyItem
import collections.ui.CollectionCardViewHolder

/**
 * Делегат адаптера коллекций для отображения [EmptyItem]
 */
class EmptyItemDelegate(
    private val mviViewActions: BaseMviViewActions,
    private val mviDrawEventsTracker: MviLifecycleReporter,
) : RecyclerViewAdapterDelegate<CollectionCardViewHolder, EmptyItem> {
    override fun isForItem(item: DisplayableItem): Boolean {
        return item is EmptyItem
    }

    /**
     * Both texts are fixed for empty items, so they are set once at creation instead of on each
     * bind.
     */
    override fun createViewHolder(parent: ViewGroup): CollectionCardViewHolder {
        return CollectionCardViewHolder(parent).apply {
            binding.apply {
                secondView.setText(2132017557)
                firstView.setText(2132017556)
            }
        }
    }

    override fun bindViewHolder(
        viewHolder: CollectionCardViewHolder,
        item: EmptyItem,
    ) {
        // The listener is set on every bind and cleared on recycle, so a recycled card never fires
        // a stale click.
        viewHolder.binding.actionButton.setOnClickListener { mviViewActions.click(EmptyItemCreateClickAction, it) }

        // Empty state has no async content, so full drawing is reported as soon as it is bound.
        mviDrawEventsTracker.reportFullContentDrawnIfNeeded(
            reporterView = viewHolder.itemView, viewTag = "CollectionsEmptyItem"
        )
    }

    override fun recycleViewHolder(viewHolder: CollectionCardViewHolder) {
        viewHolder.binding.actionButton.setOnClickListener(null)
    }
}
