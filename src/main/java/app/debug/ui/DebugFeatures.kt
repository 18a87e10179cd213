/*
 * Composables that draw one debug feature row from left to right: a round options button, the
 * title and description labels, and a switch with a status caption under it. featureItem builds
 * the row from a DebugFeatureItem and passes its two callbacks down. A switch toggle goes to
 * onCheckedChange with the new value, and a tap on the button goes to onOptionsClick. Colors and
 * text styles come from LocalAppColors and LocalAppTypography.
 */
package app.debug.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The title may wrap to two lines and ends with an ellipsis; the description is kept to a single
 * line.
 */
@Composable fun featureLabels(title: String, description: String, modifier: Modifier) {
  Column(modifier) {
    Text(title, color = LocalAppColors.current.text.primary, overflow = TextOverflow.Ellipsis, maxLines = 2,
      style = LocalAppTypography.current.body)
    Text(description, color = LocalAppColors.current.text.primary, maxLines = 1,
      style = LocalAppTypography.current.caption)
  }
}
/**
 * The modifier is required; the background color and full width are chained after whatever the
 * caller passes.
 */
@Composable fun featureItem(item: DebugFeatureItem, onCheckedChange: (Boolean) -> Unit, onOptionsClick: () -> Unit
  , modifier: Modifier) {
  Row(modifier.background(LocalAppColors.current.background.primary).fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically) {
    // The fixed 2dp and 4dp spacers set the gaps before and after the options button.
    Spacer(Modifier.width(2.dp))
    optionsButton(onClick = onOptionsClick)
    Spacer(Modifier.width(4.dp))
    // Name is shown as the title and description as the caption.
    featureLabels(item.name, item.description, Modifier.weight(1f))
    // The switch shows item.isEnabled and forwards toggles unchanged, so the row only changes when
    // the caller supplies an updated item.
    switchRow(checked = item.isEnabled, onCheckedChange, item.status)
  }
}

@Composable fun optionsButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
  // Size 32dp with 100 percent corner rounding makes a circular tap target, and the clip keeps the
  // click ripple inside the circle.
  Box(modifier.size(32.dp).clip(RoundedCornerShape(100)).clickable { onClick() },
    contentAlignment = Alignment.Center) {
    // With a null contentDescription, accessibility services do not announce the icon.
    Image(Icons.Filled.MoreVert, contentDescription = null,
      colorFilter = ColorFilter.tint(LocalAppColors.current.text.primary))
  }
}

@Composable fun switchRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit, statusLabel: String,
  modifier: Modifier = Modifier) {
  // The switch and its status caption are centered on each other, with extra padding on the end
  // edge.
  Column(modifier.padding(start = 4.dp, end = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    // The Switch is controlled: it draws only the passed value and reports taps through the
    // callback.
    Switch(checked = checked, onCheckedChange = onCheckedChange)
    Text(statusLabel, color = LocalAppColors.current.text.primary, style = LocalAppTypography.current.caption)
  }
}
