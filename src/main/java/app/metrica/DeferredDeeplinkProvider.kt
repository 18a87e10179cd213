/*
 * Presents deferred deeplink loading as a wait condition. It counts as ready once the loader's
 * getNames() deferred has completed, and listeners wait for it in the activity scope.
 */
package app.metrica

import app.core.Disposable
import app.startup.WaitCondition
import app.startup2.EmptyDisposable
import events.EventSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Клиентская обертка над [DeferredDeeplinkLoader] для реализации [DeeplinkProvider]
 *
 */
class DeferredDeeplinkProvider(
    private val deferredDeeplinkLoader: EventSource,
    private val activityScope: CoroutineScope,
) : WaitCondition {

    /**
     * If loading is already done, onReady runs at once and there is nothing to dispose. Otherwise,
     * disposing cancels the waiting job, so onReady is never called.
     */
    override fun registerListener(onReady: () -> Unit): Disposable = if (isLoaded) {
        onReady()
        EmptyDisposable()
    } else {
        val job = activityScope.launch {
            deferredDeeplinkLoader.getNames().await()
            onReady()
        }
        Disposable { job.cancel() }
    }

    override val isLoaded: Boolean
        get() = deferredDeeplinkLoader.getNames().isCompleted

    /**
     * Дожидается отложенной загрузки диплинка и выдает его.
     */
    val result: String?
        get() = runBlocking { deferredDeeplinkLoader.getNames().await() }
}
