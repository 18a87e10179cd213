/*
 * Renders the debug panel's push-token, UUID and PUID rows as one-line clickable text; a tap wraps
 * that row's value in a PanelAction.SettingsAction and passes it to onViewAction. DebugInfo is a
 * ColumnScope extension, so it must be called inside a Column. ClickableText gives every row the
 * theme colour, body1 style and ellipsis.
 */
@file:JvmName("DebugInfoKt")

package app.ui.controls

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.ColumnScope as p_2
import debugpanel.PanelAction
import app.theme.ThemeLocalKey as LocalAppColors
import app.theme.LocalTypography

@Composable
fun p_2.DebugInfo(
    pushService: String,
    pushToken: String,
    uuid: String,
    puid: String,
    onViewAction: (PanelAction) -> Unit,
) {
    ClickableText(
        text = "$pushService push token: $pushToken",
        onClick = { onViewAction(PanelAction.SettingsAction.TokenClick(pushToken)) },
    )
    // ActionCallback of kind 0 casts onViewAction back to its PanelAction type and sends
    // UuidClick(uuid); remember reuses that instance until uuid or onViewAction changes.
    ClickableText(
        text = "UUID: $uuid",
        onClick = remember(uuid, onViewAction) { ActionCallback(0, onViewAction, uuid) },
    )
    ClickableText(
        text = "PUID: $puid",
        onClick = { onViewAction(PanelAction.SettingsAction.PuidClick(puid)) },
    )
}

@Composable
fun ClickableText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = LocalAppColors.current.textAndIcons.primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalTypography.current.body1,
    )
}
