package adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * An item of a list adapter, known by [key]; it keeps its [adapter] so a posted task can redraw
 * the list's first item.
 */
class AdapterItem(@JvmField val adapter: RecyclerView.Adapter<*>, @JvmField val key: Any?)
