package app.startup

import app.core.Disposable
import app.ui.selfpage.Callback

/**
 * Something the start navigation waits for (at most a few seconds) before the first screen opens.
 */
interface WaitCondition {
    /** True once the condition holds. */
    val isLoaded: Boolean

    /** Calls [onReady] once the condition holds, at once if it already does. */
    fun registerListener(onReady: Callback): Disposable
}
