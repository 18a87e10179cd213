/*
 * Suspends the caller until the analytics SDK answers a deferred deeplink request, handing the
 * continuation to a DeeplinkListener that resumes it.
 */
package metrica

import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.suspendCancellableCoroutine

internal class DeeplinkRequestCoroutine(
    private val loader: MetricaDeferredDeeplinkLoader,
    private val startTime: Long,
) {

    suspend fun run(): String? = suspendCancellableCoroutine { continuation ->
        val eventData = loader.eventDataFactory.create("first_start", "deeplink")
        AppMetrica.requestDeferredDeeplink(
            DeeplinkListener(
                reporter = loader,
                eventData = eventData,
                continuation = continuation,
                startTime = startTime,
            ),
        )
    }
}
