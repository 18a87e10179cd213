package com.yandex.passport.internal.analytics

/** Reports the steps of a social login that goes through the browser. */
class SocialBrowserReporter(private val tracker: AnalyticsTrackerWrapper) {

    fun report(event: AnalyticsEvents.SocialBrowserEvent, vararg params: Pair<String, Any?>) {
        tracker.trackEvent(event, linkedMapOf(*params))
    }
}
