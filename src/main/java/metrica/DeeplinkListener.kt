/*
 * Handles the analytics SDK's answer to a deferred deeplink request. Success or failure each
 * reports one event built on the shared event data, with the milliseconds elapsed since startTime,
 * and then resumes the waiting coroutine with the link or with null.
 */
package metrica

import android.os.SystemClock
import com.yandex.rhythm.metrica.api.EventData
import io.appmetrica.analytics.DeferredDeeplinkListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DeeplinkListener(
    private val reporter: MetricaDeferredDeeplinkLoader,
    private val eventData: EventData,
    private val continuation: CancellableContinuation<String?>,
    private val startTime: Long,
) : DeferredDeeplinkListener {

    override fun onDeeplinkLoaded(deeplink: String) {
        reporter.reporter.reportEvent2(eventData.withEvent("received") {
            put(deeplink, "url")
            // Elapsed time is measured in uptime milliseconds, so a startTime of 1000 and a
            // callback at 1350 report 350.
            put(
                SystemClock.uptimeMillis() - startTime,
                "time",
            )
        })
        continuation.resume(deeplink)
    }

    override fun onError(error: DeferredDeeplinkListener.Error, deeplink: String?) {
        reporter.reporter.reportEvent2(eventData.withEvent("error") {
            put(error.description, "reason")
            put(SystemClock.uptimeMillis() - startTime, "time")
        })
        // Errors resume with null even when the SDK passes a deeplink, so the caller only sees a
        // link on success.
        continuation.resume(null)
    }
}
