/*
 * Sends tracking URL requests on a cached thread pool that all instances share. The caller chooses
 * a reporting tracker, which passes outcomes to a handler and reporter, or a plain tracker. Null
 * or empty URLs are dropped before anything is scheduled.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class UrlTrackingExecutor(
    context: Context,
    private var adConfiguration: AdRequestConfiguration
) {
    private val context: Context

    fun reportAdResponse(
        eventUrl: String?,
        adResponse: AdResponse<*>,
        handler: AdResponseHandler
    ) {
        // Wraps the ad response and the current configuration in a reporter, then goes through the
        // general reportEvent path.
        reportEvent(
            eventUrl,
            handler,
            AdResponseReporter(context, adResponse, adConfiguration, null)
        )
    }

    fun reportEvent(
        eventUrl: String?,
        handler: EventHandler,
        reporter: Reporter
    ) {
        // The listener is built before the URL check, so it is created even when nothing gets
        // scheduled.
        val listener = UrlReporter(
            context,
            reporter,
            handler,
            TrackerFactory(context)
        )
        if (eventUrl != null && !eventUrl.isEmpty()) {
            executor.execute(UrlTrackerTask(eventUrl, listener))
        }
    }

    fun trackUrl(eventUrl: String?) {
        val tracker = SimpleUrlTracker(context)
        if (eventUrl != null && !eventUrl.isEmpty()) {
            executor.execute(UrlTrackerTask(eventUrl, tracker))
        }
    }

    class UrlTrackerTask(
        private val url: String,
        private val tracker: UrlTracker
    ) : Runnable {
        override fun run() {
            // Repeats the empty check so that a task built directly with an empty URL does
            // nothing.
            if (!url.isEmpty()) {
                tracker.track(url)
            }
        }
    }

    init {
        this.context = context.getApplicationContext()
    }

    companion object {
        /**
         * A cached pool creates threads on demand and reuses idle ones; the thread factory gives
         * them names.
         */
        private val executor: ExecutorService =
            Executors.newCachedThreadPool(NamedThreadFactory(NamedThreadFactory.nextName()))
    }
}
