/*
 * Turns each reported NetworkException2 into an error.backend_temporary_error analytics event,
 * whose only parameter, error, holds the exception's full stack trace text.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import com.yandex.passport.internal.network.exception.NetworkException2
import androidx.collection.ArrayMap

internal class NetworkErrorReporter(
    private val tracker: AnalyticsTrackerWrapper
) : BackendReporter {

    override fun reportException(e: NetworkException2) {
        val params = ArrayMap<String, String>()
        params["error"] = Log.getStackTraceString(e)
        tracker.trackEvent(AnalyticsEvents.ErrorEvent.backendTemporaryError, params)
    }
}
