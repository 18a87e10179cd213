/*
 * Renders trace screens from labelled strings. TraceShareBar builds a fixed list of labelled
 * values, hands it to TraceItemsList, and adds a share button below. Every row tap and the button
 * report through the same onShareClick callback, so the caller treats a single field and the whole
 * trace alike. ItemSelector is the list side, lazily drawing one TraceDetails per trace.
 */
package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocalKey
import app.theme.LocalTypography
import app.theme.medium
import ui.button.TextButtonDefault
import debugpanel.TraceStore

@Composable
fun TraceShareBar(
    trace: TraceStore.Trace,
    onShareClick: (LabeledValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // The order here sets the on-screen order. An entry appears only when its value is non-null
    // and non-blank, because TraceItemsList filters the rest.
    val values = listOf(
        LabeledValue("URL", null),
        LabeledValue("Request ID", null),
        LabeledValue("Span ID", null),
        LabeledValue("Trace ID", null),
        LabeledValue("Headers", null),
        LabeledValue("Request body", null),
        LabeledValue("Response body", null)
    )
    // The whole bar, rows and button together, scrolls as one vertical unit. TraceItemsList is a
    // plain Column, so no nested scrolling container competes with it.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TraceItemsList(values, onShareClick)
        Spacer(modifier = Modifier.height(10.dp))
        // The button sends a synthetic entry labelled "Trace" whose value is the trace's
        // toString(). That gives it the same LabeledValue shape the rows emit.
        TextButtonDefault(
            text = "share",
            onClick = { onShareClick(LabeledValue("Trace", trace.toString())) },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(6.dp))
    }
}

@Composable
fun TraceItemsList(
    items: List<LabeledValue>,
    onItemClick: (LabeledValue) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach { item ->
            val value = item.value
            // Entries without a value are not shown
            if (!value.isNullOrBlank()) {
                // Each entry shows its label in medium body1, a 4dp gap, and then the value.
                Column(horizontalAlignment = Alignment.Start) {
                    Text(
                        text = item.label,
                        color = ThemeLocalKey.current.textAndIcons.primary,
                        style = medium(LocalTypography.current.body1)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Newlines become "; " so that a multi-line value such as "A: 1\nB: 2" fits
                    // the single line as "A: 1; B: 2". horizontalScroll lets the reader swipe to
                    // see overflow instead of losing it. The click reports the original item, not
                    // the altered text.
                    Text(
                        text = value.replace("\n", "; "),
                        modifier = Modifier
                            .clickable { onItemClick(item) }
                            .horizontalScroll(rememberScrollState()),
                        color = ThemeLocalKey.current.textAndIcons.primary,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
fun ItemSelector(
    items: List<TraceStore.Trace>,
    onUrlClick: (String?) -> Unit,
    onItemClick: (TraceStore.Trace) -> Unit,
    modifier: Modifier = Modifier
) {
    // LazyColumn composes only the rows near the viewport, so long trace lists stay cheap. The
    // items call inside resolves to the LazyListScope function, with the parameter as its data.
    LazyColumn(modifier = modifier) {
        // Each row is a TraceDetails. A tap on the row reports the trace, and a tap on its icon
        // reports the URL.
        items(items) { trace ->
            TraceDetails(
                trace = trace,
                onUrlClick = onUrlClick,
                onItemClick = onItemClick
            )
        }
    }
}
