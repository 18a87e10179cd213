package tapcounter

import android.content.ClipData
import android.content.ClipboardManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job started by a full tap series: copies the view model's text to [clipboard].
 * [completion] is the caller's continuation, if any (callers launching it pass null).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ClipboardCopyTask(
    viewModel: TapCounterViewModel,
    clipboard: ClipboardManager,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    clipboard.setPrimaryClip(ClipData.newPlainText(viewModel.copyText, viewModel.copyText))
}
