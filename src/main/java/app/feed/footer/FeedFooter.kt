/*
 * Lays out the collection feed footer as a padded full-width column: a secondary search button
 * above a primary button that opens the main feed. Each button only invokes the callback it is
 * given.
 */
package app.feed.footer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import buttons.SecondaryButton
import com.yandex.rhythm.feed.impl.R

@Composable
fun FeedFooter(
    onOpenMainFeedClick: () -> Unit,
    onOpenSearchClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding stacks: the column adds 20dp top and 12dp bottom, and each button adds 4dp above and
    // below. So the first button starts 24dp down, and the two buttons sit 8dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                top = 20.dp,
                bottom = 12.dp
            )
            .padding(horizontal = 16.dp)
    ) {
        // Declaration order sets the vertical order, so search comes first.
        SecondaryButton(
            text = stringResource(id = R.string.rhythm_collection_feed_open_search_button),
            click = onOpenSearchClick,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
        )
        PrimaryButton(
            text = stringResource(id = R.string.rhythm_collection_feed_open_rhythm_feed_button),
            click = onOpenMainFeedClick,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
        )
    }
}
