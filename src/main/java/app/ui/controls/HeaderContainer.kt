/*
 * Composable that stacks a close button above an inset column holding the capitalized header and
 * the caller's content, spaced 8 dp apart.
 */
package app.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose2.CapitalizedText
import app.ui.compose2.CloseButton
import app.ui.widgets.HeaderViewAction

@Suppress("FunctionName")
@Composable
fun DrawHeader(
    header: String,
    onViewAction: (HeaderViewAction) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        // Clicking reports CloseClicked through onViewAction; this composable keeps no state of
        // its own.
        CloseButton({ onViewAction(HeaderViewAction.CloseClicked) })
        // Only the header and the content get the 36 dp start and 16 dp end insets, so the close
        // button is not indented with them.
        Column(
            Modifier.padding(start = 36.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                CapitalizedText(text = header)
                content()
            })
    }
}
