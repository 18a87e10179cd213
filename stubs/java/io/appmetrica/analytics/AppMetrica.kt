// Stand-in for the maker's analytics SDK (not the real SDK): the public entry points the start calls.
package io.appmetrica.analytics

import android.app.Application

object AppMetrica {
    @Volatile
    var activityAutoTracking: Boolean = false
        private set

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        activityAutoTracking = true
        AppMetricaYandex.log += "activityAutoTracking"
    }

    /**
     * There is no install referrer on this host, so the request ends with that error, answered on
     * the calling thread (the app may wait for it on the main thread).
     */
    @JvmStatic
    fun requestDeferredDeeplink(listener: DeferredDeeplinkListener) {
        AppMetricaYandex.log += "deferredDeeplink"
        listener.onError(DeferredDeeplinkListener.Error.NO_REFERRER, null)
    }
}
