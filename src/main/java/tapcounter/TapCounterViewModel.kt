package tapcounter

import app.core.ClipboardServiceProvider
import kotlinx.coroutines.CoroutineScope

/** Counts taps; a full series copies [copyText] to the clipboard in [scope]. */
class TapCounterViewModel(
    val dependencies: ClipboardServiceProvider,
    val scope: CoroutineScope,
    val copyText: String,
)
