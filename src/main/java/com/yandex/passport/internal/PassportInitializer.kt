/*
 * Runs one-time library startup in run(). It loads the bootstrapped accounts, updates experiments,
 * refreshes feature flags and reports the accounts to analytics. Unless skipInitialLoading is set,
 * it also binds the accounts and starts a badge config update. It then starts background work:
 * AuthSdkInitializer on the IO dispatcher, GenericResultCallback and FeedConverters in new scopes,
 * and, on Android O and later, a pass that updates notification channel names, the passport
 * channel's group and the passport group's name to match the current strings. Exceptions thrown
 * directly in run() go to throwIfDebug, which logs them and does not rethrow.
 */
package com.yandex.passport.internal

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import com.yandex.passport.R
import com.yandex.passport.internal.authsdk.AuthSdkInitializer
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.coroutineDispatchers
import com.yandex.passport.internal.di.component.currentAccountAnalyticsHelper
import com.yandex.passport.internal.di.component.experimentsUpdater
import com.yandex.passport.internal.di.component.notificationHelper
import com.yandex.passport.internal.di.component.updateBadgesConfigUseCase
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.push.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import kotlin.coroutines.EmptyCoroutineContext

public class PassportInitializer : Runnable {
    override fun run() {
        var rows: AccountRowsHolder?
        try {
            val passportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
            val accountsRetriever = passportProcessGlobalComponent.accountsRetriever
            val currentAccountAnalyticsHelper =
                passportProcessGlobalComponent.currentAccountAnalyticsHelper
            // The rows are loaded first because both reportAccounts and bindAccounts use them.
            rows = accountsRetriever.getBootstrappedAccounts()
            passportProcessGlobalComponent.experimentsUpdater.updateExperiments(
                ExperimentsUpdater.Reason.INITIALIZATION,
                Environment.PRODUCTION
            )
            passportProcessGlobalComponent.flagRepository.refresh()
            currentAccountAnalyticsHelper.reportAccounts(rows)
            // The flag is read only after flagRepository.refresh() has run.
            val skipInitialLoading = passportProcessGlobalComponent.flagRepository.get(
                FeatureFlags.skipInitialLoading
            )
            // When skipInitialLoading is true, account binding and the badge config update are
            // skipped; the launches below run either way.
            if (!skipInitialLoading) {
                AccountBindingLambda.bindAccounts(passportProcessGlobalComponent, rows)
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "initNotifications working")
                }
                // The launch does not wait: run() goes on at once, and a failure inside the
                // coroutine is not caught by the surrounding try.
                GlobalScope.launch { passportProcessGlobalComponent.updateBadgesConfigUseCase.execute(Environment.PRODUCTION) }
            }
            GlobalScope.launch(passportProcessGlobalComponent.coroutineDispatchers.io) {
                AuthSdkInitializer(passportProcessGlobalComponent)
            }
            // launch on a scope with an empty context runs on Dispatchers.Default, as the two
            // launches below do; the scopes are not kept, so these jobs cannot be cancelled from
            // here.
            CoroutineScope(EmptyCoroutineContext).launch {
                GenericResultCallback(
                    passportProcessGlobalComponent
                )
            }
            CoroutineScope(Dispatchers.Default).launch {
                FeedConverters(
                    passportProcessGlobalComponent
                )
            }
            CoroutineScope(Dispatchers.Default).launch {
                val notificationHelper = passportProcessGlobalComponent.notificationHelper
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val context = notificationHelper.context
                    val notificationManager = notificationHelper.notificationManager
                    // Only channels that already exist and whose name differs from the configured
                    // value are updated; missing channels are not created here.
                    for ((key, value) in notificationHelper.channelNames) {
                        val channel = notificationManager.getNotificationChannel(key)
                        if (channel != null && channel.name != value) {
                            channel.name = value
                            channel.description = value
                            // Creating a channel again with an existing id updates its name and
                            // description through the platform API.
                            notificationManager.createNotificationChannel(channel)
                            // The passport channel is moved into the passport group only when it
                            // has no group; the group is created first if findPassportGroup finds
                            // none.
                            if ("com.yandex.passport" == key && channel.group == null) {
                                val group = NotificationHelper.findPassportGroup(notificationManager)
                                if (group == null) {
                                    notificationManager.createNotificationChannelGroup(
                                        NotificationChannelGroup(
                                            NotificationHelper.PASSPORT_GROUP_ID,
                                            context.getString(
                                                R.string.passport_am_name_notification_channel_group_yandex_id
                                            )
                                        )
                                    )
                                }
                                // A channel above default importance is brought down to default
                                // before it is recreated in the group.
                                if (channel.importance > NotificationManager.IMPORTANCE_DEFAULT) {
                                    channel.importance = NotificationManager.IMPORTANCE_DEFAULT
                                }
                                channel.group = NotificationHelper.PASSPORT_GROUP_ID
                                // This second call carries the group and the adjusted importance,
                                // which were set after the first call.
                                notificationManager.createNotificationChannel(channel)
                            }
                        }
                    }
                    // Runs whether or not any channel changed: an existing passport group is
                    // renamed when its name differs from the current string resource.
                    val group = NotificationHelper.findPassportGroup(notificationManager)
                    if (group != null) {
                        val yid = context.getString(
                            R.string.passport_am_name_notification_channel_group_yandex_id
                        )
                        if (group.name != yid) {
                            notificationManager.createNotificationChannelGroup(
                                NotificationChannelGroup(NotificationHelper.PASSPORT_GROUP_ID, yid)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            throwIfDebug(e)
        }
    }

    /**
     * Always logs the error together with the process flag, and returns normally in every case.
     */
    private fun throwIfDebug(e: Exception) {
        // ошибка логируется, а в процессе паспорта ещё и отправляется в аналитику
        Log.e(
            "throwIfDebug",
            "throwIfDebug: isInPassportProcess=" + InternalProvider.isInPassportProcess,
            e
        )
        if (InternalProvider.isInPassportProcess) {
            try {
                // When globalComponent or its tracker is null, the elvis branch logs instead; a
                // failure while reporting is caught and logged, so it cannot escape.
                PassportDi.globalComponent?.analyticsTrackerWrapper?.reportError(e)
                    ?: Log.e(
                        "throwIfDebug",
                        "throwIfDebug: something very wrong just happened"
                    )
            } catch (e2: Exception) {
                Log.e("throwIfDebug", "throwIfDebug: something very wrong just happened", e2)
            }
        }
    }
}
