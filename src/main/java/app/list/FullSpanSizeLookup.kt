/*
 * Gives GridLayoutManager the span count for each position from the adapter's current items. The
 * empty, header and loading items take two spans, and any other item takes one.
 */
package app.list

import androidx.recyclerview.widget.GridLayoutManager
import app.recyclerview.AsyncDiffUtilAdapter
import collection.model.EmptyItem
import collection.model.HeaderItem
import collection.model.CollectionsListItem
import collection.model.LoadingItem
import javax.inject.Provider

class FullSpanSizeLookup(
    private val adapterProvider: Provider<AsyncDiffUtilAdapter<CollectionsListItem>>,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // The adapter is fetched from the provider on every call, so the lookup reads whatever
        // list the adapter holds at layout time.
        val adapter = adapterProvider.get()
        val items = adapter.delegate.items
        return if (position in 0 until items.size) {
            when (items[position]) {
                EmptyItem,
                HeaderItem,
                LoadingItem -> TWO_SPANS_PER_ITEM
                else -> ONE_SPAN_PER_ITEM
            }
        } else {
            // A position outside the list, such as 5 in a three-item list, gets one span instead
            // of throwing.
            1
        }
    }

    companion object {
        private const val ONE_SPAN_PER_ITEM = 1
        private const val TWO_SPANS_PER_ITEM = 2
    }
}
