package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.account.MasterAccount

/**
 * The login SDK's analytics events, sent through [analyticsTrackerWrapper].
 */
class EventReporter(val analyticsTrackerWrapper: AnalyticsTrackerWrapper) {

    fun reportEvent(event: AnalyticsEvents.BaseEvent, params: Map<String, String> = emptyMap()) {
        analyticsTrackerWrapper.trackEvent(event, params)
    }

    /** The current account became [account]; its uid goes along as a parameter. */
    fun reportCurrentAccountChanged(account: MasterAccount) {
        reportEvent(AnalyticsEvents.CurrentAccountEvent.changed, mapOf("uid" to account.uid.getValue().toString()))
    }
}
