package app.ui.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import debugpanel.PanelAction
import debugpanel.TraceStore

/** Content of the ModalBottomSheet for [sheetItem]. */
fun bottomSheetContent(
    sheetItem: TraceStore.Trace,
    onDismiss: (PanelAction) -> Unit
): @Composable ColumnScope.() -> Unit = {
    PanelActionsSheet(sheetItem, onDismiss)
}
