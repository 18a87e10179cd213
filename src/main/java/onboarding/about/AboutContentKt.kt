/*
 * Draws the about screen in Compose as a scaffold with a back-button top bar over a column holding
 * a logo, the list of link buttons and a version caption. AboutScreen keeps no state of its own:
 * it receives view state that has already been collected and forwards back presses and link clicks
 * through its callbacks. ItemList renders one text button per ScreenEvent in list order, and each
 * button reports its own event through onLinkClick.
 */
package onboarding.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.about.AboutViewState
import app.about.links.ScreenEvent
import app.theme.ThemeLocalKey as LocalAppColors
import app.theme.LocalTypography
import app.ui.error.BackButtonTopBar
import app.ui.lambda.TextLinkButton
import com.yandex.rhythm.R

@Composable
fun AboutScreen(
    viewState: AboutViewState,
    onBackPressed: () -> Unit,
    onLinkClick: (ScreenEvent)-> Unit
) {
    // The background color is read from the theme composition local, so it follows whatever colors
    // are provided above this composable.
    Scaffold(
        topBar = {
            BackButtonTopBar(
                onBackClick = onBackPressed
            )
        },
        containerColor = LocalAppColors.current.background.secondary
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding)
        ) {
            // Weights 1 and 3 split the leftover height between the two spacers. The logo
            // therefore sits about a quarter of the free space from the top, while the links and
            // version text are pushed toward the bottom.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(R.drawable.music_logo_rounded),
                contentDescription = stringResource(R.string.music_app_name),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(width = 220.dp, height = 115.dp)
            )

            Spacer(modifier = Modifier.weight(3f))

            ItemList(
                items = viewState.links,
                onLinkClick = onLinkClick,
                modifier = Modifier
                    .padding(horizontal = 26.dp)
                    .padding(bottom = 18.dp)
            )

            // The version is a literal passed as the format argument of about_app_version, so it
            // does not follow the build configuration.
            Text(
                text = stringResource(R.string.about_app_version, "2.22.01315"),
                modifier = Modifier
                    .padding(bottom = 32.dp)
                    .padding(horizontal = 32.dp),
                color = LocalAppColors.current.textAndIcons.secondary,
                style = LocalTypography.current.caption1
            )
        }
    }
}

/**
 * The modifier has no default, so every caller must pass one. AboutScreen uses it for the list's
 * 26dp horizontal and 18dp bottom padding.
 */
@Composable
fun ItemList(
    items: List<ScreenEvent>,
    onLinkClick: (ScreenEvent)-> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
    ) {
        // An empty links list renders an empty column, so only its 18dp bottom padding remains
        // above the version text.
        items.forEach {
            // Each button adds 6dp horizontal and 7dp vertical padding inside the padding given to
            // the list.
            TextLinkButton(
                text = stringResource(it.titleRes),
                onClick = {
                    onLinkClick(it)
                },
                contentPadding = PaddingValues(
                    start = 6.dp,
                    top = 7.dp,
                    end = 6.dp,
                    bottom = 7.dp
                )
            )
        }
    }
}
