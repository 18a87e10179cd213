/*
 * Draws the empty-feed message with a button leading to the home tab.
 */
package feed.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.button.TextButton
import com.yandex.rhythm.R
import app.theme.LocalTypography
import app.theme.ThemeLocalKey
import app.theme.withAccentColor

@Composable
internal fun EmptyState(isDefault: Boolean, navigateHome: () -> Unit, modifier: Modifier = Modifier) {
    // isDefault picks the default-collection wording over the generic topic-page wording.
    val text = if (isDefault) {
        stringResource(R.string.topic_page_default_feed_empty)
    } else {
        stringResource(R.string.topic_page_feed_empty)
    }
    // The column spans the width, centers its content vertically when given extra height, and
    // insets it 32dp horizontally and 16dp vertically.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(horizontal = 32.dp, vertical = 16.dp)
    ) {
        // Left-aligned body1 text in the theme's primary text color, with a 24dp gap before the
        // button.
        Text(
            text,
            Modifier.padding(bottom = 24.dp),
            ThemeLocalKey.current.textAndIcons.primary,
            textAlign = TextAlign.Left,
            style = LocalTypography.current.body1.withAccentColor()
        )
        // The button is labelled with the home tab's name and calls navigateHome on click.
        TextButton(
            stringResource(R.string.bottom_navigation_home),
            navigateHome
        )
    }
}
