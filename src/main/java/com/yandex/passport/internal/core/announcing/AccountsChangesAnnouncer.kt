package com.yandex.passport.internal.core.announcing

import com.yandex.passport.internal.analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent

/**
 * Tells the host application that the stored accounts changed, by broadcasts inside its own package.
 */
class AccountsChangesAnnouncer(val context: Context) {

    fun announceAccountAdded() = announce(ACTION_ACCOUNT_ADDED)

    fun announceAccountRemoved() = announce(ACTION_ACCOUNT_REMOVED)

    fun announceTokenChanged() = announce(ACTION_TOKEN_CHANGED)

    private fun announce(action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }

    companion object {
        /** Tells the host application that an account's token changed because of [event]. */
        @JvmStatic
        fun announce(context: Context, event: AnalyticsEvents.BaseEvent) {
            context.sendBroadcast(
                Intent(ACTION_TOKEN_CHANGED).setPackage(context.packageName).putExtra(EXTRA_REASON, event.eventName)
            )
        }

        const val EXTRA_REASON = "reason"
        const val ACTION_ACCOUNT_ADDED = "com.yandex.passport.client.ACCOUNT_ADDED"
        const val ACTION_ACCOUNT_REMOVED = "com.yandex.passport.client.ACCOUNT_REMOVED"
        const val ACTION_TOKEN_CHANGED = "com.yandex.passport.client.TOKEN_CHANGED"
    }
}
