package app.recyclerview

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Passes a diff's updates on to [callback] and also tells [adapter]'s inserted-items listener of
 * each inserted range, as [AsyncDiffUtilAdapter.setItemsImmediately] does for a whole new list.
 */
internal class InsertNotifyingUpdateCallback(
    private val callback: ListUpdateCallback,
    private val adapter: AsyncDiffUtilAdapter<*>,
) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        callback.onInserted(position, count)
        adapter.insertedItemsListener(position, count)
    }

    override fun onRemoved(position: Int, count: Int) = callback.onRemoved(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = callback.onMoved(fromPosition, toPosition)

    override fun onChanged(position: Int, count: Int, payload: Any?) = callback.onChanged(position, count, payload)
}
