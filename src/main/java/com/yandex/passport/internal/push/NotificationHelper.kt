package com.yandex.passport.internal.push

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.backend.requests.GetPush2faCodeRequest
import com.yandex.passport.internal.report.reporters.AccountReporter

/**
 * The login SDK's push notifications: the system notification manager, the SDK's channels with
 * their current (localised) names, and what the push handling needs to act on a message.
 */
internal class NotificationHelper(
    val context: Context,
    val accountsRetriever: BootstrappedAccountsRetriever,
    val eventReporter: EventReporter,
    val accountReporter: AccountReporter,
    val identifiersProvider: AnalyticalIdentifiersProvider,
    val commonConfig: CommonConfig,
    val pushSubscriber: PushSubscriber,
    val getPush2faCodeRequest: GetPush2faCodeRequest,
    val coroutineScopes: ActivityScopeFactory,
    val flagRepository: FlagRepository
) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The SDK's channel ids with the names they should show now, read from the resources. */
    val channelNames: Map<String, String>
        get() = mapOf(PASSPORT_CHANNEL_ID to context.getString(R.string.passport_push_notification_channel_name))

    companion object {
        const val PASSPORT_CHANNEL_ID = "com.yandex.passport"
        const val PASSPORT_GROUP_ID = "com.yandex.passport"

        /** The SDK's channel group if it has been created. */
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.O)
        fun findPassportGroup(notificationManager: NotificationManager): NotificationChannelGroup? =
            notificationManager.notificationChannelGroups.firstOrNull { it.id == PASSPORT_GROUP_ID }
    }
}
