/*
 * Builds the debug panel's checkbox rows. DebugToggle keeps no state of its own: the caller passes
 * checked in and gets the requested new value back through onCheckedChanged. DebugToggles places
 * three such rows in the surrounding Column, and each row reports its change as a different
 * PanelAction.SettingsAction.
 */
@file:JvmName("DebugToggleKt")

package app.ui.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope as p_2
import debugpanel.PanelAction
import app.theme.ThemeLocalKey as LocalAppColors
import app.theme.LocalTypography

@Composable
fun DebugToggle(
    text: String,
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A tap anywhere on the row asks for !checked. It flips correctly only because the caller
    // passes the current state back in on the next recomposition; if that state is never updated,
    // the same value is requested again.
    Row(
        modifier = modifier.clickable(onClick = { onCheckedChanged(!checked) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ForwardingCallback of kind 0 casts the checkbox's new value to Boolean and forwards it
        // unchanged. remember keeps the instance until onCheckedChanged changes.
        Checkbox(
            checked = checked,
            onCheckedChange = remember(onCheckedChanged) { ForwardingCallback(0, onCheckedChanged) },
        )
        Text(
            text = text,
            color = LocalAppColors.current.textAndIcons.primary,
            style = LocalTypography.current.body1,
        )
    }
}

@Composable
fun p_2.DebugToggles(
    showPlayerDebugInfo: Boolean,
    showPlayerCopyButton: Boolean,
    showLightThemeToggle: Boolean,
    onViewAction: (PanelAction) -> Unit,
) {
    DebugToggle(
        text = "Show debug info for video player",
        checked = showPlayerDebugInfo,
        onCheckedChanged = { onViewAction(PanelAction.SettingsAction.DebugInfoEnabledChange(it)) },
    )
    DebugToggle(
        text = "Video session ID copy button",
        checked = showPlayerCopyButton,
        onCheckedChanged = { onViewAction(PanelAction.SettingsAction.CopySessionIdAvailableChange(it)) },
    )
    DebugToggle(
        text = "Light theme available",
        checked = showLightThemeToggle,
        onCheckedChanged = { onViewAction(PanelAction.SettingsAction.LightThemeAvailableChange(it)) },
    )
}
