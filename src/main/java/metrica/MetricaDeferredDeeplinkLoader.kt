/*
 * Exposes the deferred deeplink as a single Deferred created through ExceptionMessages.createLazy.
 * The request is built with CoroutineStart.LAZY, so it runs on the ioDispatcher scope only once
 * flush starts it or a caller awaits it.
 */
package metrica

import android.os.SystemClock
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.ui2.ExceptionMessages
import events.EventSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class MetricaDeferredDeeplinkLoader(
    val reporter: MetricaReporter,
    val eventDataFactory: MetricaEventDataFactory,
    ioDispatcher: CoroutineDispatcher,
) : EventSource {

    val scope = CoroutineScope(ioDispatcher)

    /**
     * Awaiting a lazy Deferred also starts it, so callers do not have to call flush before await.
     */
    override fun getNames(): Deferred<String?> = deeplink

    override fun flush() {
        // Calling start on a Deferred that has already started does nothing, so repeated flushes
        // send only one request.
        getNames().start()
    }

    private val deeplink: Deferred<String?> by ExceptionMessages.createLazy {
        // startTime is taken when the Deferred is created, not when it starts, so the reported
        // time includes any wait before the start.
        val startTime = SystemClock.uptimeMillis()
        scope.async(start = CoroutineStart.LAZY) {
            DeeplinkRequestCoroutine(
                loader = this@MetricaDeferredDeeplinkLoader, startTime = startTime,
            ).run()
        }
    }
}
