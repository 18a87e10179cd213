package com.yandex.passport.internal.analytics

/**
 * The login SDK's analytics events, sent through [analyticsTrackerWrapper].
 */
class EventReporter(val analyticsTrackerWrapper: AnalyticsTrackerWrapper) {

    fun reportEvent(event: AnalyticsEvents.BaseEvent, params: Map<String, String> = emptyMap()) {
        analyticsTrackerWrapper.trackEvent(event, params)
    }
}
