package debugpanel

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that a tab's click launches ([LaunchPanelJobCallback]): scrolls the panel's pager to
 * the tab's page. [completion] is the compiled coroutine's caller, null when launched.
 */
class CachedResult(
    val state: PagerState,
    val entry: LoadCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { state.animateScrollToPage(entry.ordinal) }.startCoroutineUninterceptedOrReturn(continuation)
}
