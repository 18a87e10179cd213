/*
 * Composable close icon tinted with the text-and-icons colour, with no content description.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // RoundedCornerShape(100) is a 100 percent corner radius, which gives a round clip. Clip and
    // clickable come before padding, so the 8dp padding lies inside the rounded clickable area.
    Image(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        modifier = modifier
            .clip(RoundedCornerShape(100))
            .clickable { onClick() }
            .padding(8.dp),
        colorFilter = ColorFilter.tint(AppColors.textAndIcons)
    )
}
