// Stand-in for the maker's analytics SDK (not the real SDK): the public entry points the start calls.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context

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
     * The deep link that this device's install referrer carries (none unless a run or a test sets it).
     * The SDK hands it over once, on the first request, and forgets it.
     */
    @Volatile
    @JvmStatic
    var deferredDeeplink: String? = null

    /**
     * Answers with the install referrer's deep link, or the missing-referrer error when there is none,
     * on the calling thread (the app may wait for it on the main thread).
     */
    @JvmStatic
    fun requestDeferredDeeplink(listener: DeferredDeeplinkListener) {
        AppMetricaYandex.log += "deferredDeeplink"
        val link = deferredDeeplink
        deferredDeeplink = null
        if (link != null) listener.onDeeplinkLoaded(link)
        else listener.onError(DeferredDeeplinkListener.Error.NO_REFERRER, null)
    }

    @JvmStatic
    fun activateReporter(context: Context, config: ReporterConfig) {
        AppMetricaYandex.log += "activateReporter ${config.apiKey} dataSending=${config.dataSendingEnabled}"
    }

    /** The reporter for the API key (the same one that AppMetricaYandex hands out). */
    @JvmStatic
    fun getReporter(context: Context, apiKey: String): IReporter = AppMetricaYandex.getReporter(context, apiKey)
}
