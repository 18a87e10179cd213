/*
 * Compose UI for the host settings panel: a column shows a base URL label, a dropdown field for
 * picking the base URL from known hosts, and an ads panel button. Choices travel up only as
 * HostSettingsAction values through onViewAction. The field keeps just its own open or closed
 * flag, and the URL it shows comes from the passed state, so the display changes only once the
 * caller supplies a new state.
 */
package app.settings.host

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.yandex.rhythm.R
import debugpanel.DebugPanelViewState
import ui.button.TextButton
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography

/**
 * Nothing is changed locally: both interactions are forwarded as HostSettingsAction values.
 */
@Composable
fun HostSettingsContent(
    state: DebugPanelViewState.ConfigsViewState,
    onViewAction: (HostSettingsAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Base URL",
            color = colors.content.primary,
            style = LocalAppTypography.current.body2
        )

        // Picking a host emits OnBaseUrlChange with that host string, while the shown value still
        // comes from state.baseUrl.
        BaseUrlField(
            baseUrl = state.baseUrl,
            hosts = state.hosts,
            onSelect = { onViewAction(HostSettingsAction.OnBaseUrlChange(it)) }
        )

        HorizontalDivider(thickness = 2.dp, color = colors.line.separator)

        TextButton(
            text = "ads panel",
            onClick = {
                onViewAction(HostSettingsAction.OnAdsPanelClick)
            }
        )
    }
}

@Composable
fun BaseUrlField(
    baseUrl: String,
    hosts: Set<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The open flag is remembered across recompositions but not saved, so it resets to closed when
    // the field leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Tapping anywhere on the row toggles the menu, so a second tap closes it.
    Row(
        modifier = modifier
            .clickable { expanded = expanded.not() }
            .wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val contentColor = colors.content.primary
        Icon(
            painter = painterResource(R.drawable.explore_drop),
            contentDescription = null,
            tint = contentColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = baseUrl,
            color = contentColor,
            style = typography.subhead1
        )

        // Dismissing the menu only closes it and emits nothing, whereas choosing an item reports
        // it and closes the menu, even when it equals the current URL.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(LocalAppColors.current.background.primary)
        ) {
            // The current base URL is always offered, even if it is not among the known hosts
            val hostOptions = hosts + baseUrl
            // Because hosts is a Set, adding baseUrl creates no duplicate: hosts {a, b} with
            // baseUrl c gives a, b, c, and with baseUrl a gives a, b.
            hostOptions.forEach { host ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = host,
                            color = contentColor,
                            style = typography.subhead2
                        )
                    },
                    onClick = {
                        onSelect(host)
                        expanded = false
                    }
                )
            }
        }
    }
}
