/*
 * Pairs the collections adapter with its RecyclerView so item views can be found by adapter
 * position.
 */
package app.collections

import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.AsyncDiffUtilAdapter
import collection.model.CollectionsListItem

class CollectionsRecyclerHolder(
    val adapter: AsyncDiffUtilAdapter<CollectionsListItem>,
    val recycler: RecyclerView
)
