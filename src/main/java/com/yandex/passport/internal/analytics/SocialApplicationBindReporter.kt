/*
 * Forwards social application bind events to the tracker, packing the vararg pairs into an
 * insertion-ordered map; reportResult adds one status pair.
 */
package com.yandex.passport.internal.analytics

internal class SocialApplicationBindReporter(private val tracker: AnalyticsTrackerWrapper) {

    fun report(event: AnalyticsEvents.SocialApplicationBindEvent, vararg params: Pair<String, Any?>) {
        tracker.trackEvent(event, linkedMapOf(*params))
    }

    fun reportResult(status: String) {
        report(AnalyticsEvents.SocialApplicationBindEvent.result, "status" to status)
    }
}
