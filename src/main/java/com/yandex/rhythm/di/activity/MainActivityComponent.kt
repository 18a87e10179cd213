/*
 * Declares the main activity's dependency graph, a non-root scope reached through
 * ActivityInitComponent's mainActivityFactory. Its Factory builds it from an MviLifecycleReporter
 * and a DelegatingCallback. The built instance hands out the activity's UriHandlerImpl, its
 * fragment factory, the metrica objects, and three lists: activity callbacks, start observers and
 * lifecycle observers.
 */
package com.yandex.rhythm.di.activity

import androidx.lifecycle.DefaultLifecycleObserver
import app.activity.ActivityCallback
import app.activity.ActivityStartObserver
import app.callback.DelegatingCallback
import app.core.ScreenFragmentFactory
import app.deeplink.UriHandlerImpl
import app.di.RootScope
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.metrics.MviLifecycleReporter
import app.state.ItemBuckets
import ui.listplayer.ListVideoPlayerManagerInitializer

@RootScope(isRoot = false)
internal interface MainActivityComponent {

    val resourceProvider: UriHandlerImpl

    val fragmentFactory: ScreenFragmentFactory

    val analytics: MetricaEventDataFactory

    val eventBus: MetricaReporter

    val rxSchedulers: ItemBuckets

    val logger: ArrayList<ActivityCallback>

    val appConfig: ArrayList<ActivityStartObserver>

    /**
     * The entries are androidx DefaultLifecycleObserver instances, so each one can be added to a
     * Lifecycle with addObserver and then receives its lifecycle events.
     */
    val handlers: ArrayList<DefaultLifecycleObserver>

    val windowInsets: ListVideoPlayerManagerInitializer

    fun inject()

    @RootScope.ScopeMarker
    interface Factory {
        fun createMainActivityComponent(
            mviLifecycleReporter: MviLifecycleReporter,
            callback: DelegatingCallback,
        ): MainActivityComponent
    }
}
