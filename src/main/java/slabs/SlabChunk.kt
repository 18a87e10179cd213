/*
 * Turns a slab binder factory into a Chunk. It wraps a fresh slab's view in a holder and matches
 * items with the supplied predicate.
 */
package slabs

import android.content.Context
import slab.BaseBinder

class SlabChunk<T : Any, I : T>(
    private val slabFactory: (Context) -> BaseBinder<*, *, I>,
    private val isForViewTypeDelegate: (T) -> Boolean
) : Chunk<T> {
    override fun createViewHolder(context: Context): BindableViewHolder<T> {
        return slabFactory(context).let { slab ->
            BindableViewHolder(slab) { item: T -> slab.bind(item as I) }
        }
    }

    override fun isForViewType(item: T): Boolean = isForViewTypeDelegate(item)
}
