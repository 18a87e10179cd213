/*
 * Exposes completion of the first-start config load deferred as a WaitCondition.
 */
package app.startup2

import app.core.Disposable
import app.config.ConfigLoadDeferred
import app.startup.WaitCondition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FirstStartConfigLoadWaitCondition(
    private val firstStartConfigLoadDeferred: ConfigLoadDeferred,
    private val scope: CoroutineScope,
) : WaitCondition {
    /**
     * If the load is already complete, onReady runs synchronously and nothing needs disposing.
     * Otherwise a coroutine awaits the deferred, and disposing before completion cancels it so
     * onReady does not run.
     */
    override fun registerListener(onReady: () -> Unit): Disposable =
        if (isLoaded) {
            onReady()
            EmptyDisposable()
        } else {
            val job = scope.launch {
                firstStartConfigLoadDeferred.deferred.await()
                onReady()
            }
            Disposable { job.cancel() }
        }

    override val isLoaded: Boolean
        get() = firstStartConfigLoadDeferred.deferred.isCompleted
}
