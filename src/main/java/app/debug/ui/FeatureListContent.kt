/*
 * Renders the feature at one lazy-list index with a divider under it, turning each interaction
 * into an onItemChecked call.
 */
package app.debug.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

class FeatureListContent(val items: List<DebugFeatureItem>, val onItemChecked: (item: DebugFeatureItem) -> Unit) {

  /**
   * The index must be inside items, or the lookup throws.
   */
  @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
    items[index].apply {
      // animateItem is an extension on LazyItemScope, so it is reached through the scope.
      Column(with(scope) { Modifier.animateItem() }) {
        // Nothing is mutated: the switch sends a copy with the new value, the options button sends
        // the item unchanged, and a row click sends a copy with the flag flipped (true becomes
        // false).
        featureItem(this@apply, onCheckedChange = { checked -> onItemChecked.invoke(copy(isEnabled = checked)) },
          onOptionsClick = { onItemChecked.invoke(this@apply) },
          Modifier.clickable { onItemChecked.invoke(copy(isEnabled = !isEnabled)) })
        HorizontalDivider(Modifier.padding(vertical = 6.dp), thickness = 2.dp,
          color = LocalAppColors.current.border.subtle)
      }
    }
  }
}
