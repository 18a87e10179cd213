package com.yandex.passport.internal.push

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.PendingIntent
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.backend.requests.GetPush2faCodeRequest
import com.yandex.passport.internal.report.reporters.AccountReporter
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothActivity
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams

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

    /**
     * Shows the push's notification for an account on this device, on the SDK's channel; a tap
     * opens the push's page in the SDK's web card. A silent push, or one for an account that is
     * not here, shows nothing.
     */
    fun showNotification(message: PushMessage2) {
        val account = accountsRetriever.getBootstrappedAccounts().accountRows
            .mapNotNull { it.toModernAccount() }
            .firstOrNull { it.uid.value == message.uid }
        if (account == null || message.isSilent) {
            eventReporter.reportEvent(AnalyticsEvents.WebCardPushEvent.badPayload, mapOf("uid" to message.uid.toString()))
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(PASSPORT_CHANNEL_ID) == null
        ) {
            notificationManager.createNotificationChannel(
                NotificationChannel(PASSPORT_CHANNEL_ID, channelNames.getValue(PASSPORT_CHANNEL_ID), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val params = SlothParams(SlothAction.WebUrlPush(account.uid), account.uid.environment, message.webviewUrl)
        val intent = WebCardSlothActivity.ResultContract().createIntent(context, params)
        val tap = PendingIntent.getActivity(
            context, (message.pushId ?: message.webviewUrl).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, PASSPORT_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setSubText(message.subtitle)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        notificationManager.notify((message.pushId ?: message.webviewUrl).hashCode(), notification)
        eventReporter.reportEvent(AnalyticsEvents.WebCardPushEvent.shown, mapOf("uid" to message.uid.toString()))
    }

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
