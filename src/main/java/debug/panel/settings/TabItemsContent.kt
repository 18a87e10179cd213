/*
 * Draws the settings row at a given index of FeatureSetting, titled with the enum name. Clicking
 * it sends a FeatureAction for that entry to onEvent, and a spacer follows each row.
 */
package debug.panel.settings

import androidx.compose.runtime.Composable
import debugpanel.DebugPanelAction
import kotlin.enums.EnumEntries

class TabItemsContent(
    private val entries: EnumEntries<FeatureSetting>,
    private val onEvent: (DebugPanelAction) -> Any?,
) {
    @Composable
    fun SettingsTabItem(index: Int) {
        val item = entries[index]
        ArrowActionRow(
            title = item.name,
            onClicked = { onEvent(FeatureAction(item)) },
            subTitle = null,
        )
        SpacerItem(null)
    }
}
