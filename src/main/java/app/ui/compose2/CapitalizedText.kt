/*
 * Composable single-line text in body1 style and the text-and-icons colour, cut with an ellipsis
 * when it overflows.
 */
package app.ui.compose2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun CapitalizedText(
    text: String,
    modifier: Modifier = Modifier
) {

    // For example, "hELLO wORLD" becomes "Hello world", and an empty string stays empty.
    val caps = text.lowercase().replaceFirstChar { it.uppercase() }

    Text(
        text = caps,
        modifier = modifier,
        color = AppColors.textAndIcons,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.current.body1
    )
}
