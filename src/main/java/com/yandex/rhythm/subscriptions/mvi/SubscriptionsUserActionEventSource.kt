/*
 * A single parcelable value that identifies the subscriptions screen as the source of tracked user
 * actions.
 */
package com.yandex.rhythm.subscriptions.mvi

import com.yandex.rhythm.core.tracker.UserActionEventSource
import kotlinx.parcelize.Parcelize

@Parcelize
data object SubscriptionsUserActionEventSource : UserActionEventSource
