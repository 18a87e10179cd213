/*
 * Resolves a deferred deep link value from AppsFlyer once and reports failed lookups to metrics.
 * flush() starts the SDK, then collects the initializer's replayed result flow in its own scope.
 * The first result completes the deferred handed out by getNames(), with the link value or null.
 * The SDK is then stopped and collection ends. Callers awaiting getNames() suspend until flush()
 * has run and a result has arrived.
 */
package metrica.appsflyer

import android.os.SystemClock
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import events.EventSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AppsFlyerDeferredDeeplinkLoader(
    private val appsFlyerInitializer: AppsFlyerInitializer,
    private val reporter: MetricaReporter,
    private val eventDataFactory: MetricaEventDataFactory,
    defaultDispatcher: CoroutineDispatcher
) : EventSource {

    private val scope = CoroutineScope(defaultDispatcher)
    /**
     * A CompletableDeferred completes only once; later complete calls are ignored, so the first
     * result fixes the value.
     */
    private val deeplinkFlow = CompletableDeferred<String?>()
    override fun getNames(): Deferred<String?> = deeplinkFlow

    override fun flush() {
        val startTime = SystemClock.uptimeMillis()
        appsFlyerInitializer.start()
        // Each flush() launches a new collector; with the flow's replay of one, a later collector
        // receives the stored result again, but it cannot change the completed value.
        scope.launch {
            appsFlyerInitializer
                .eventFlow
                .collect { result ->
                    val eventData = eventDataFactory.create("first_start", "deeplink")
                    when (result.status) {
                        DeepLinkResult.Status.FOUND -> {
                            // Gives null when the result has no link or when isDeferred is false
                            // or null; only a deferred link passes its value on.
                            deeplinkFlow.complete(result.deepLink?.takeIf { it.isDeferred == true }?.deepLinkValue)
                        }
                        DeepLinkResult.Status.NOT_FOUND, DeepLinkResult.Status.ERROR -> {
                            // A null error is reported as a plain not found; each error kind maps
                            // to its own reason string.
                            val description = when (result.error) {
                                null -> "not_found"
                                DeepLinkResult.Error.TIMEOUT -> "timeout"
                                DeepLinkResult.Error.NETWORK -> "network"
                                DeepLinkResult.Error.HTTP_STATUS_CODE -> "http_status_code"
                                DeepLinkResult.Error.UNEXPECTED -> "unexpected"
                                DeepLinkResult.Error.DEVELOPER_ERROR -> "developer_error"
                            }

                            val event = eventData.withEvent("error") {
                                put(description, "reason")
                                // Milliseconds since flush(); for example, a start at 1000 and a
                                // result at 3500 give 2500.
                                put(SystemClock.uptimeMillis() - startTime, "time")
                            }
                            reporter.reportEvent2(event)
                            deeplinkFlow.complete(null)
                        }
                    }
                    // Runs after either branch, so the SDK is stopped once a result of either kind
                    // has been handled.
                    AppsFlyerLib.getInstance().stop(true, appsFlyerInitializer.application)
                    // Only the first result is handled, so the collecting coroutine stops here
                    cancel()
                }
        }
    }
}
