/*
 * Draws a back arrow inside a round-ripple touch target and a full-width top bar that holds it at
 * the start edge. The bar is ButtonSize tall and the button is IconPadding square, so the button
 * fits inside the bar with room to spare vertically.
 */
@file:JvmName("BackButtonKt")

package app.ui.error

import com.yandex.rhythm.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocalKey as LocalAppColors

val ButtonSize = 56.dp
/**
 * The ripple radius is IconPadding / 2 = 24 dp, so the ripple circle just fills the 48 dp box.
 */
val IconPadding = 48.dp

@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Fixed-size touch target with a round ripple that fits inside it
    Box(
        modifier = modifier
            .size(IconPadding)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    radius = IconPadding / 2,
                    color = LocalAppColors.current.other.ripple,
                ),
                onClick = onClick,
            ),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.rhythm_ic_28_arrow_back_m),
            contentDescription = "Back button",
            modifier = Modifier.align(Alignment.Center),
            tint = LocalAppColors.current.textAndIcons.primary,
        )
    }
}

@Composable
fun BackButtonTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ButtonSize),
    ) {
        // The bar is 56 dp tall and the button 48 dp, so centring it vertically leaves 4 dp above
        // and below it.
        BackButton(
            onClick = onBackClick,
            modifier = Modifier
                .padding(start = 4.dp) // Minimal start padding
                .align(Alignment.CenterStart),
        )
    }
}
