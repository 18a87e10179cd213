package app.ui.content

import androidx.compose.runtime.Composable
import debugpanel.PanelAction
import debugpanel.TraceStore

/**
 * The bottom sheet of a chosen trace: a tapped field is copied, the share button shares the trace.
 */
@Composable
fun PanelActionsSheet(trace: TraceStore.Trace, onAction: (PanelAction) -> Unit) {
    TraceShareBar(trace, onShareClick = { item ->
        onAction(
            if (item.label == "Trace") PanelAction.BottomSheetAction.ShareButtonClick(trace)
            else PanelAction.BottomSheetAction.TraceItemClick(item.label, item.value)
        )
    })
}
