/*
 * Shows the error row of the collections list. The whole row is clickable and sends
 * ErrorRefreshClick, and each bind reports the row to the draw tracker.
 */
package rc

import android.view.ViewGroup
import app.mvi.BaseMviViewActions
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import app.collections.CollectionsAction
import app.mvi.MviLifecycleListener
import collection.model.ErrorItem
import collections.ui.TextViewHolder

/**
 * Делегат адаптера коллекций для отображения [ErrorItem]
 */
class ErrorItemDelegate(
    private val mviViewActions: BaseMviViewActions<CollectionsAction>,
    private val mviDrawEventsTracker: MviLifecycleListener,
) : RecyclerViewAdapterDelegate<TextViewHolder, ErrorItem> {
    override fun isForItem(item: DisplayableItem): Boolean {
        return item is ErrorItem
    }

    override fun createViewHolder(parent: ViewGroup): TextViewHolder {
        return TextViewHolder(parent)
    }

    override fun bindViewHolder(
        viewHolder: TextViewHolder,
        item: ErrorItem,
    ) {
        // The listener sits on the binding root, so a tap anywhere on the row sends the refresh
        // action.
        viewHolder.binding.root.setOnClickListener { mviViewActions.sendViewAction(CollectionsAction.ErrorRefreshClick) }

        mviDrawEventsTracker.onComponentDrawn(
            view = viewHolder.itemView, componentName = "CollectionsErrorItem"
        )
    }

    /**
     * Removes the listener set in bindViewHolder before the holder goes back to the pool.
     */
    override fun recycleViewHolder(viewHolder: TextViewHolder) {
        viewHolder.binding.root.setOnClickListener(null)
    }
}
