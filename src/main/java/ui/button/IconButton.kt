/*
 * Shows a drawable as a circular, clickable image with no content description. Callers that omit
 * iconRes get a fixed resource id.
 */
package ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = 2131231567,
) {
    // clip comes before clickable, so the click indication is drawn inside the circle.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier =
            modifier
                .clip(CircleShape)
                .wrapContentSize()
                .clickable(onClick = onClick),
    )
}
