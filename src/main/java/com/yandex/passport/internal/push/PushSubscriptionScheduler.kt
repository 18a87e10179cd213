package com.yandex.passport.internal.push

import android.content.Context

/**
 * Schedules the background work that brings the accounts' push subscriptions in line with
 * [PushSubscriber]'s stored flags.
 */
class PushSubscriptionScheduler(
    val context: Context,
    val pushSubscriber: PushSubscriber,
)
