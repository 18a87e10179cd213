package app.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import buttons.AppButton
import d0.p_2
import debugpanel.PanelAction

@Composable
fun app.ui.controls.LogButtons(
    onViewAction: (PanelAction) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Both buttons share a fixed 100 by 32 dp size and sit 8 dp apart.
        AppButton(
            text = "send logs",
            onClick = { onViewAction(PanelAction.SettingsAction.SendLogs) },
            modifier = Modifier
                .width(100.dp)
                .height(32.dp),
        )
        // Read during composition because a composition local cannot be read inside the click
        // lambda.
        val context = LocalContext.current
        // The clear action carries the context; send logs needs none.
        AppButton(
            text = "clear logs",
            onClick = { onViewAction(PanelAction.SettingsAction.ClearLogs(context)) },
            modifier = Modifier
                .width(100.dp)
                .height(32.dp),
        )
    }
}
