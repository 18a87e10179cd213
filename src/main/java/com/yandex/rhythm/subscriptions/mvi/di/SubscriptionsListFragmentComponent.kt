package com.yandex.rhythm.subscriptions.mvi.di

import app.di.RootScope
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListFragment
import subscriptions.list.SubscriptionsPresenter

/**
 * View scope of the subscriptions list, built on each view creation over the kept model scope.
 */
@RootScope(isRoot = false)
internal interface SubscriptionsListFragmentComponent {

    fun presenter(): SubscriptionsPresenter

    @RootScope.ScopeMarker
    interface Factory {
        fun create(
            modelComponent: SubscriptionsListModelComponent,
            fragment: SubscriptionsListFragment,
        ): SubscriptionsListFragmentComponent
    }
}
