package com.yandex.rhythm.subscriptions.mvi.di

import app.di.RootScope
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListConfig
import subscriptions.list.SubscriptionsListModel

/**
 * Model scope of the subscriptions list, built from the screen config and kept by the view model
 * across view recreation.
 */
@RootScope(isRoot = false)
internal interface SubscriptionsListModelComponent {

    val model: SubscriptionsListModel

    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: SubscriptionsListConfig): SubscriptionsListModelComponent
    }
}
