/*
 * Render state for the alert, where messageLinks take effect only when message is non-null;
 * otherwise the message renders as plain text.
 */
package bottomsheet.alert

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction
import com.yandex.rhythm.dialog.core.model.AlertTextLink
import feed.state.ViewState

data class AlertViewState(
    val title: Text?,
    val messageLinks: List<AlertTextLink>?,
    val message: Text?,
    val bottomButtonText: Text,
    val actions: List<AlertButtonAction>,
) : ViewState
