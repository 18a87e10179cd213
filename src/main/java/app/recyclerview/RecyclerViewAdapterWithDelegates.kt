/*
 * A RecyclerView adapter that sends each item to the first delegate whose isForItem accepts it,
 * using that delegate's map key as the view type. Create, bind, attach and recycle all look the
 * delegate up again by that key. An item no delegate accepts throws when its type is requested.
 */
package app.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

open class RecyclerViewAdapterWithDelegates<I : DisplayableItem>(
    val delegates: Map<Int, RecyclerViewAdapterDelegate<*, *>>,
    items: List<I>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(
        delegates: List<RecyclerViewAdapterDelegate<*, *>>,
        items: List<I>
    ) : this(delegates.withIndex().associate { it.index to it.value }, items)

    @Suppress("UNCHECKED_CAST")
    private fun getDelegate(viewType: Int) = delegates[viewType] as RecyclerViewAdapterDelegate<RecyclerView.ViewHolder, DisplayableItem>

    var items: List<I> = items

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Matching follows the map's iteration order, so the earlier delegate wins when several
        // accept an item.
        val delegatePair = delegates.entries.firstOrNull { it.value.isForItem(item) }
            ?: throw RuntimeException("No suitable delegate found for position = $position")
        return delegatePair.key
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val delegate = getDelegate(type)
        delegate.bindViewHolder(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = requireNotNull(delegates[viewType])
        return delegate.createViewHolder(parent)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val delegate = getDelegate(holder.itemViewType)
        delegate.attachViewHolder(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val delegate = getDelegate(holder.itemViewType)
        delegate.recycleViewHolder(holder)
    }

    /**
     * Only the first payload is offered to the delegate. If it is not handled, a warning is logged
     * when logging is on, and the holder gets a full rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val type = getItemViewType(position)
        val delegate = getDelegate(type)
        val item = items[position]
        if (payloads.isNotEmpty()) {
            val payload = payloads.first()
            if (!delegate.handlePayload(holder, item, payload)) {
                val payloadName = payload::class.simpleName
                val itemName = item::class.simpleName
                if (Logger.isEnabled()) {
                    Logger.w(
                        "RecyclerViewAdapterWithDelegates",
                        "Failed to handle $payloadName processing for $itemName"
                    )
                }
                delegate.bindViewHolder(holder, item)
            }
        } else {
            delegate.bindViewHolder(holder, item)
        }
    }
}
