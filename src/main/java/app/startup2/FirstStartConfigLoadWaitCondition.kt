package app.startup2

import app.core.Disposable
import app.deferred.ConfigLoadDeferred
import app.startup.WaitCondition
import app.ui.selfpage.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FirstStartConfigLoadWaitCondition(
    private val firstStartConfigLoadDeferred: ConfigLoadDeferred,
    private val scope: CoroutineScope,
) : WaitCondition {
    override fun registerListener(onReady: Callback): Disposable =
        if (isLoaded) {
            onReady()
            TelsaNoState()
        } else {
            // Otherwise waits in the scope and calls back once loading finishes.
            val job = scope.launch {
                firstStartConfigLoadDeferred.deferred.v()
                onReady()
            }
            // The returned handle holds the job so the wait can be dropped.
            DeletePageStatement(job)
        }

    override val isLoaded: Boolean
        get() = firstStartConfigLoadDeferred.deferred.F()
}
