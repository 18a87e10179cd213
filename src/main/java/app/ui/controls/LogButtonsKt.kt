/*
 * Shows the "send logs" and "clear logs" buttons side by side with an 8 dp gap. Each click only
 * sends its fixed PanelAction.SettingsAction object to onViewAction, so any sending or clearing of
 * logs is done by whatever handles those actions.
 */
@file:JvmName("LogButtonsKt")

package app.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.button.TextButtonDefault as AppButton
import androidx.compose.foundation.layout.ColumnScope as p_2
import debugpanel.PanelAction

@Composable
fun p_2.LogButtons(
    onViewAction: (PanelAction) -> Unit,
) {
    // Both buttons are pinned to 100 x 32 dp, so the row is 208 dp wide including the gap.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        AppButton(
            text = "send logs",
            onClick = { onViewAction(PanelAction.SettingsAction.SendLogsButtonClick) },
            modifier = Modifier
                .width(100.dp)
                .height(32.dp),
        )
        AppButton(
            text = "clear logs",
            onClick = { onViewAction(PanelAction.SettingsAction.ClearLogsButtonClick) },
            modifier = Modifier
                .width(100.dp)
                .height(32.dp),
        )
    }
}
