/*
 * Wraps a delegate adapter so list updates are diffed on a background dispatcher and then applied
 * on the scope's own dispatcher. setItemsAsync computes the diff off the main thread, then swaps
 * the delegate's list and sends the granular notifications back to this adapter.
 * setItemsImmediately skips diffing entirely. Every RecyclerView callback is forwarded to the
 * delegate, which owns the item list.
 */
package app.recyclerview

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncDiffUtilAdapter<I : DisplayableItem>(
    val delegate: RecyclerViewAdapterWithDelegates<I>,
    val viewScope: LifecycleCoroutineScope,
    val insertedItemsListener: (start: Int, count: Int) -> Unit = { _, _ -> },
    val diffUtilCallback: (
        oldItems: List<I>,
        newItems: List<I>
    ) -> DiffUtil.Callback = { oldItems, newItems -> ItemsDiffCallback(oldItems, newItems) }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Holds the pending diff so a newer update can cancel it, which stops a stale result from
    // overwriting fresher items.
    var diffJob: Job? = null

    fun setItemsAsync(
        items: List<I>,
        onUpdated: () -> Unit = {}
    ) {
        val oldItems = delegate.items
        diffJob?.cancel()
        // The same list instance has nothing to diff, and any earlier pending job has already been
        // cancelled above.
        if (oldItems === items) {
            diffJob = null
            return
        }
        diffJob = viewScope.launch {
            // Diffing large lists is CPU-bound, so it runs on the Default pool.
            val diffResult = withContext(Dispatchers.Default) {
                DiffUtil.calculateDiff(diffUtilCallback(oldItems, items))
            }
            // The list must be replaced before dispatching, so getItemCount matches the
            // notifications as RecyclerView receives them.
            delegate.items = items
            diffResult.dispatchUpdatesTo(InsertNotifyingUpdateCallback(AdapterListUpdateCallback(this@AsyncDiffUtilAdapter), this@AsyncDiffUtilAdapter))
            onUpdated()
        }
    }

    fun setItemsImmediately(items: List<I>) {
        // Cancelling first keeps a running diff from later replacing these items.
        diffJob?.cancel()
        diffJob = null
        delegate.items = items
        // Reports the whole list as inserted from position 0, but sends no RecyclerView
        // notification itself.
        insertedItemsListener(0, items.size)
    }

    override fun getItemCount(): Int = delegate.items.size

    override fun getItemViewType(position: Int): Int = delegate.getItemViewType(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegate.onCreateViewHolder(parent, viewType)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        delegate.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegate.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegate.onBindViewHolder(holder, position, payloads)
    }
}
