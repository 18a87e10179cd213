/*
 * Draws the debug panel's settings screen. With no setting selected it lists every FeatureSetting
 * entry as a row you can tap, and with one selected it shows that setting's header and tab
 * content. Each gesture becomes a PanelAction.SettingsAction sent through onViewAction, so the
 * screen only reflects the SettingsViewState the caller passes in. An apply button sits under both
 * views.
 */
package debug.panel.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocalKey
import app.ui.compose2.CapitalizedText
import app.ui.controls.DrawHeader as HeaderContainer
import debugpanel.DebugPanelViewState.SettingsViewState
import debugpanel.PanelAction
import feed.state.Action
import ui.button.TextButtonDefault

/**
 * Branches on state.currentSetting: null shows the setting list, and any other value shows its
 * body. Both take weight(1f), so the apply button stays at the bottom of the column.
 */
@Composable
internal fun DebugPanel(state: SettingsViewState, onViewAction: (Action) -> Unit, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        val setting = state.currentSetting
        if (setting == null) {
            SettingsSwitchRow(Modifier.weight(1f), onViewAction)
        } else {
            PanelBody(state, onViewAction, Modifier.fillMaxSize().weight(1f))
        }
        // The same ApplyButtonClick action is sent whichever view is showing.
        TextButtonDefault(text = "Apply and restart", onClick = { onViewAction(PanelAction.SettingsAction.ApplyButtonClick) }, modifier = Modifier.padding(top = 8.dp, bottom = 16.dp).align(Alignment.CenterHorizontally).width(160.dp))
    }
}

/**
 * The header title falls back to an empty string when currentSetting is null, and the header
 * callback sends CloseButtonClick.
 */
@Composable
private fun PanelBody(
    state: SettingsViewState,
    onViewAction: (Action) -> Unit,
    modifier: Modifier
) {
    HeaderContainer(
        header = state.currentSetting?.name ?: "",
        onViewAction = { onViewAction(PanelAction.SettingsAction.CloseButtonClick) },
        content = {
            SettingTabContent(state, onViewAction)
        },
        modifier = modifier
    )
}

/**
 * The whole row is clickable, the text fills the spare width, and the arrow stays at the end
 * without a content description.
 */
@Composable
private fun ArrowActionRow(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.clickable { onClick() }.padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CapitalizedText(text = text, modifier = Modifier.weight(1f).padding(start = 8.dp))
        Image(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            colorFilter = ColorFilter.tint(ThemeLocalKey.current.textAndIcons.primary)
        )
    }
}

@Composable
private fun SpacerItem(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 2.dp,
        color = ThemeLocalKey.current.other.divider
    )
}

/**
 * Each FeatureSetting entry yields one row followed by a 2 dp divider, and a tap sends
 * SettingClick carrying that entry.
 */
@Composable
private fun SettingsSwitchRow(modifier: Modifier, onViewAction: (Action) -> Unit) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.padding(horizontal = 8.dp),
        state = listState
    ) {
        items(FeatureSetting.entries) { setting ->
            ArrowActionRow(text = setting.name, onClick = { onViewAction(PanelAction.SettingsAction.SettingClick(setting)) })
            SpacerItem()
        }
    }
}
