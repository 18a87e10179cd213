/*
 * Receives uncaught failures from the warm-up scope's coroutines and sends them to analytics as
 * error-level auth events, with the exception and its message attached, so a failed warm-up is
 * recorded instead of crashing.
 */
package app.account

import analytics.Analytics
import analytics.report
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WarmUpExceptionHandler(private val warmUp: PassportWarmUp) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        warmUp.authReporter.analytics.report(
            "Failed to warm up passport due exception: ${exception.message}",
            "passport_warm_up_failure",
            "auth",
            Analytics.AnalyticsLevel.ERROR,
            throwable = exception
        )
    }
}
