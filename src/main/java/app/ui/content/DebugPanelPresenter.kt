/*
 * Turns debug panel bottom-sheet actions into clipboard copies, a share request and tracing
 * view-state changes. The presenter is a BaseMviModel over the given TracingModelViewState, whose
 * updateState rewrites only the tracing part of the wider panel state. Calls to the
 * NavigationController interface go to the injected navigator. Copy actions write to the clipboard
 * first and then launch the copied toast in the given scope. Selection and search actions change
 * only selectedTrace or searchQuery.
 */
package app.ui.content

import app.di.OptionalValue
import app.mvi.BaseMviModel
import feed.state.ModelViewEventsSource
import feed.state.ScreenEvent
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.ui2.ClipboardHelper
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.core.ToastProvider
import debugpanel.DebugPanelViewState
import debugpanel.PanelAction
import debugpanel.TraceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class DebugPanelPresenter(
    private val application: RhythmApplication,
    internal val toastProvider: ToastProvider,
    scope: CoroutineScope,
    viewState: TracingModelViewState,
    private val navigator: NavigationController,
    modelViewEvents: ModelViewEventsSource<ScreenEvent>
) : BaseMviModel<DebugPanelViewState.TracingViewState, PanelAction.BottomSheetAction, ScreenEvent>(
    state = viewState,
    scope = scope,
    events = modelViewEvents
), NavigationController by navigator {

    private val requestTracing: OptionalValue<TraceStore> = OptionalValue.EMPTY as OptionalValue<TraceStore>

    override fun handleAction(action: PanelAction.BottomSheetAction) {
        when (action) {
            is PanelAction.BottomSheetAction.ShareButtonClick -> {
                val trace = action.trace
                // trimIndent drops the shared leading spaces and the blank first and last lines,
                // so each field lands on its own flush-left line.
                val sharingText = """
        url: ${trace.url}
        requestId: ${trace.requestId}
        spanId: ${trace.spanId}
        traceId: ${trace.traceId}
        headers: ${trace.headers}
        requestBody: ${trace.requestBody}
        responseBody: ${trace.responseBody}
        """.trimIndent()
                // The text goes out as a ShareAction, and the view state is left unchanged.
                addCallback(NavigationAction.ShareAction(sharingText))
            }
            is PanelAction.BottomSheetAction.CopyUrlButtonClick -> {
                // The url's string form is copied to the clipboard; the toast only reports which
                // value was copied.
                ClipboardHelper.copy(application, "url", action.url)
                // Tell the user which value was copied
                scope.launch { toastProvider.showCopied("url") }
            }
            is PanelAction.BottomSheetAction.SearchQueryChange -> {
                // Changing the search text only rewrites searchQuery; the selected trace is
                // kept.
                updateState {
                    copy(searchQuery = action.query)
                }
            }
            is PanelAction.BottomSheetAction.TraceItemClick -> {
                // The label names the clip and is also shown in the toast. The text is turned into
                // a string before copying.
                ClipboardHelper.copy(application, action.label, action.text.toString())
                // The copy has already finished by this point, so the toast only reports it.
                scope.launch { toastProvider.showCopied(action.label) }
            }
            is PanelAction.BottomSheetAction.ItemClick -> {
                val trace = action.trace
                updateState {
                    // Selecting a trace keeps the current searchQuery, so the filtered list is
                    // still there after the trace is deselected.
                    copy(selectedTrace = trace)
                }
            }
            is PanelAction.BottomSheetAction.CloseBottomSheet -> {
                // This undoes ItemClick by setting selectedTrace to null, and searchQuery stays as
                // it was.
                updateState { copy(selectedTrace = null) }
            }
        }
    }
}
