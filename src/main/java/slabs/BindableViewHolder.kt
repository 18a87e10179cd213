/*
 * Holds a slab-created view plus the function that binds items into it.
 */
package slabs

import androidx.recyclerview.widget.RecyclerView
import slab.BaseBinder

class BindableViewHolder<T>(
    slab: BaseBinder<*, *, *>,
    val bindable: (T) -> Unit
) : RecyclerView.ViewHolder(slab.createView())
