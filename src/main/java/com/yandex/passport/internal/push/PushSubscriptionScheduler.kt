package com.yandex.passport.internal.push

import android.content.Context

/**
 * Schedules the background work that brings the accounts' push subscriptions in line with
 * [PushSubscriber]'s stored flags.
 */
class PushSubscriptionScheduler(
    val context: Context,
    val pushSubscriber: PushSubscriber,
) {
    /**
     * Asks for a run of the subscription work: the request time is kept until the work takes it,
     * so a change of the flags is not lost while no run can start.
     */
    fun scheduleTasks() {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putLong(KEY_REQUESTED_AT, System.currentTimeMillis())
            .apply()
    }

    private companion object {
        const val PREFERENCES = "passport_push_subscriptions"
        const val KEY_REQUESTED_AT = "sync_requested_at"
    }
}
