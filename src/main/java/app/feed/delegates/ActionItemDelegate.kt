/*
 * Renders an ActionItem row in the list, where a tap anywhere on the row reports the action-item
 * click to the view actions. The listener is set on bind and cleared on recycle, so a reused
 * holder keeps no callback from its earlier binding.
 */
package app.feed.delegates

import app.mvi.BaseMviViewActions
import app.post.preview.ViewGroupHolder
import app.preview.ActionItem
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.business.post.create.CreatePostAction
import android.view.ViewGroup

internal class ActionItemDelegate(
    private val viewActions: BaseMviViewActions<CreatePostAction>
) : RecyclerViewAdapterDelegate<ViewGroupHolder, ActionItem, Any> {

    override fun createViewHolder(parent: ViewGroup) = ViewGroupHolder(parent, R.layout.action_item_view)

    override fun bindViewHolder(viewHolder: ViewGroupHolder, item: ActionItem) {
        viewHolder.itemView.setOnClickListener { viewActions.onActionItemClick() }
    }

    override fun recycleViewHolder(viewHolder: ViewGroupHolder) {
        viewHolder.itemView.setOnClickListener(null)
    }

    /**
     * The delegate takes only ActionItem instances; every other DisplayableItem returns false
     * here.
     */
    override fun isForItem(item: DisplayableItem): Boolean {
        return item is ActionItem
    }


}
