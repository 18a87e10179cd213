/*
 * Shows the empty state of the collections list. It sets two fixed texts when the holder is
 * created, sends GoToFeedClick when the third view is tapped, and reports the row as drawn on each
 * bind.
 */
package rc

import android.view.ViewGroup
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.collections.CollectionsAction
import app.mvi.MviLifecycleListener
import collection.model.EmptyItem
import collections.ui.CollectionCardViewHolder

/**
 * Делегат адаптера коллекций для отображения [EmptyItem]
 */
class EmptyItemDelegate(
    private val mviViewActions: BaseMviViewActions<CollectionsAction>,
    private val mviDrawEventsTracker: MviLifecycleListener,
) : RecyclerViewAdapterDelegate<CollectionCardViewHolder, EmptyItem> {
    override fun isForItem(item: DisplayableItem): Boolean {
        return item is EmptyItem
    }

    /**
     * The texts come from resources and depend on no item data, so they are set once here rather
     * than on every bind.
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
        // The listener is set again on every bind because recycleViewHolder clears it.
        viewHolder.binding.thirdView.setOnClickListener { mviViewActions.sendViewAction(CollectionsAction.GoToFeedClick) }

        // The fixed component name lets the tracker tell this row apart from the other collection
        // rows.
        mviDrawEventsTracker.onComponentDrawn(
            view = viewHolder.itemView, componentName = "CollectionsEmptyItem"
        )
    }

    /**
     * Clearing the listener means a holder in the recycle pool no longer refers to mviViewActions.
     */
    override fun recycleViewHolder(viewHolder: CollectionCardViewHolder) {
        viewHolder.binding.thirdView.setOnClickListener(null)
    }
}
