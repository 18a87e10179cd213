package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.entities.Uid

/**
 * Reports how a synchronization of a device account with the backend ended (the "sync." events).
 */
class SyncReporter(private val analyticsTrackerWrapper: AnalyticsTrackerWrapper) {

    /** The synchronized device account has no readable passport account behind it. */
    fun reportAccountNotFound(accountName: String) {
        analyticsTrackerWrapper.trackEvent(AnalyticsEvents.SyncEvent.accountNotFound, mapOf("account_name" to accountName))
    }

    /** The account's data was fetched again and stored. */
    fun reportAccountRefreshed(uid: Uid) {
        analyticsTrackerWrapper.trackEvent(AnalyticsEvents.SyncEvent.accountRefreshed, mapOf("uid" to uid.value.toString()))
    }

    /** The synchronization failed with [throwable]. */
    fun reportSyncFailed(throwable: Throwable) {
        analyticsTrackerWrapper.trackEvent(
            AnalyticsEvents.SyncEvent.syncFailed,
            mapOf("error" to (throwable.message ?: throwable.javaClass.name))
        )
    }
}
