/*
 * Builds the composables for one trace entry in a list. TraceDetails stacks TraceHeader above
 * TraceUrlRow in a padded column, and a tap anywhere on that column reports the whole trace. Both
 * rows draw their text through TraceText, which takes nullable strings and ellipsizes anything
 * past its line limit. URL taps are a separate callback, fired only by the round icon, so callers
 * get two distinct click paths per entry.
 */
package app.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocalKey
import app.theme.LocalTypography
import app.theme.medium
import app.theme.regular
import debugpanel.TraceStore

@Composable
fun TraceUrlRow(
    url: String?,
    onUrlClick: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text all the width the 32dp icon and 8dp gap leave. A long URL
        // wraps to at most three lines and then ellipsizes instead of pushing the icon out of the
        // row.
        TraceText(text = url, modifier = Modifier.weight(1f), maxLines = 3)
        // Only the icon is clickable here. It passes url to the callback exactly as received, so
        // the handler must accept null.
        Image(
            painter = painterResource(2131230991),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .wrapContentSize()
                .size(32.dp)
                .clickable { onUrlClick(url) }
        )
    }
}

@Composable
fun TraceHeader(
    trace: TraceStore.Trace,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TraceText(text = null)
        // The second and third cells use the medium weight of caption1, while the first keeps
        // TraceText's regular default.
        TraceText(
            text = 0.toString(),
            style = medium(LocalTypography.current.caption1)
        )
        TraceText(
            text = null,
            style = medium(LocalTypography.current.caption1)
        )
    }
}

@Composable
fun TraceText(
    text: String?,
    modifier: Modifier = Modifier,
    style: TextStyle = regular(LocalTypography.current.caption1),
    color: Color = ThemeLocalKey.current.textAndIcons.primary,
    maxLines: Int = 1
) {
    // orEmpty() makes a null text render as an empty string rather than fail. Text beyond
    // maxLines, one line by default, is cut with an ellipsis.
    Text(
        text = text.orEmpty(),
        modifier = modifier,
        style = style,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@Composable
fun TraceDetails(
    trace: TraceStore.Trace,
    onUrlClick: (String?) -> Unit,
    onItemClick: (TraceStore.Trace) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before clickable in the chain, so the 16dp and 10dp margins sit outside the
    // tap area. Only the inner content triggers onItemClick.
    Column(
        modifier = modifier
            .padding(
                horizontal = 16.dp,
                vertical = 10.dp
            )
            .clickable { onItemClick(trace) },
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TraceHeader(trace = trace)
        // Both inner rows get default modifiers, so sizing comes entirely from the enclosing
        // column.
        TraceUrlRow(
            url = null,
            onUrlClick = onUrlClick
        )
    }
}
