package com.yandex.passport.internal.push

import android.content.Context
import com.yandex.passport.common.permission.PermissionChecker
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.Properties

/**
 * Brings the accounts' push subscriptions in line with the accounts of the device and the host
 * application's push token, by a run of the subscription work.
 */
class PushSubscriptionScheduler(
    context: Context,
    properties: Properties,
    permissionChecker: PermissionChecker,
    flagRepository: FlagRepository,
    private val pushSubscriptionManager: AdLoadedNotifyTask,
) {
    fun scheduleTasks() {
        pushSubscriptionManager.start()
    }
}
