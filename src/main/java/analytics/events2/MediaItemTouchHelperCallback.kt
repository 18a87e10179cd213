package analytics.events2

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DisplayableItem
import media.PostMediaItem

/**
 * Swipe handling of the media rows of a post being put together: a row swiped up or down is
 * handed to [deleteListener]; rows are not dragged.
 */
class MediaItemTouchHelperCallback(
    private val itemAt: (position: Int) -> DisplayableItem?,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP or ItemTouchHelper.DOWN) {

    /** Set by the view showing the rows; the last one set receives the swiped rows. */
    var deleteListener: ((PostMediaItem) -> Unit)? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val item = itemAt(viewHolder.bindingAdapterPosition) as? PostMediaItem ?: return
        deleteListener?.invoke(item)
    }
}
