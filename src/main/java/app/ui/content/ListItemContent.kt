/*
 * Builds the composable for one list row: the trace at the given index drawn by TraceDetails, then
 * a 2 dp hairline divider. Both sit in a Column that animates the item's placement changes.
 */
package app.ui.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import debugpanel.TraceStore
import app.theme.ThemeLocalKey

/** Row of the list: the item at the given index followed by a divider. */
fun listItemContent(
    items: List<TraceStore.Trace>,
    onItemClick: (String) -> Unit,
    onItemLongClick: (Any?) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    Column(modifier = Modifier.animateItem()) {
        // Keyed on onItemClick, so recomposition reuses the same wrapper until the click callback
        // changes; tag 0 makes it forward a string click to that callback.
        val onClick = remember(onItemClick) { ReceiverCallback(0, onItemClick) }
        TraceDetails(item, onClick, onItemLongClick)
        HorizontalDivider(
            thickness = 2.dp,
            color = ThemeLocalKey.current.other.hairline
        )
    }
}
