/*
 * Fills a lazy list with one row per trace. Each row's content comes from listItemContent, and
 * every row shares the null content type from NullItemProvider, so Compose may reuse any row's
 * composition for any other.
 */
package app.ui.content

import androidx.compose.foundation.lazy.LazyListScope
import debugpanel.TraceStore

/** Content of the LazyColumn: one row per item. */
class ItemListBuilder(
    private val items: List<TraceStore.Trace>,
    private val onItemClick: (String) -> Unit,
    private val onItemLongClick: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            contentType = { index -> NullItemProvider(items[index]) },
            itemContent = listItemContent(items, onItemClick, onItemLongClick)
        )
    }
}
