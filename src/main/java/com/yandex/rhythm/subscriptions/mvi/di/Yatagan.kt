/*
 * Builds the subscriptions list's objects in two tiers under the main activity's component. The
 * model component, made for each SubscriptionsListConfig, owns a main-thread coroutine scope.
 * Through lazy delegates it creates the error reporter, the navigator, the paging loader and the
 * SubscriptionsListModel, which reads all of them. The fragment component, made for each fragment
 * view, joins that model with a SubscriptionsView tied to the view's lifecycle scope. It reuses
 * the model component's error reporter and navigator, so a view built anew after recreation talks
 * to the same model objects.
 */
package com.yandex.rhythm.subscriptions.mvi.di

import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.businesses.BusinessesListData
import app.businesses.BusinessesLoader
import app.businesses.BusinessesUpdatesReducer
import app.core.ScreenPaddingsHelper
import app.loader.impl.LoaderMeta
import app.loader.impl.PullToRefreshLoader
import app.loader.impl.ReporterHolder
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import business.profile.CacheHelperHolder
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListConfig
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListFragment
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import storage.BusinessListMerger
import storage.BusinessesLocalRepository
import subscriptions.list.SubscriptionsListModel
import subscriptions.list.SubscriptionsPresenter
import subscriptions.list.SubscriptionsView

/**
 * Implementations of the subscriptions list's components, written as the DI library's generated
 * code: children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope, its loader and its navigator outlive the
     * fragment's views.
     */
    class SubscriptionsListModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: SubscriptionsListConfig,
    ) : com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListModelComponent {

        /**
         * Each create call of the returned Factory makes a new component over the same activity
         * component.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListModelComponent.Factory =
                object : com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListModelComponent.Factory {
                    override fun create(config: SubscriptionsListConfig) = SubscriptionsListModelComponent(activity, config)
                }

            /** The size of the first page after a pull to refresh, as DefaultLimitProvider gives. */
            private const val PULL_TO_REFRESH_LIMIT = 50
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Shared by the model and, as both navigator arguments, by the NavigationProcessing of
         * every fragment component built over this model component.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * One instance shared by the loader's remote source, the model and each fragment
         * component's view.
         */
        val errorReporter: ErrorReporter by lazy { ErrorReporter(activity.start.startRouter) }

        /**
         * Pages of the subscribed businesses, straight from the server (the list is not cached on
         * the device); profile changes elsewhere are applied to the loaded pages.
         */
        val loader by lazy {
            val application = activity.application
            // This single repository serves both as the loader's local repository and as its cache
            // preloader, so both roles work on the same object.
            val localRepository = BusinessesLocalRepository()
            // Remote pages come from BusinessesLoader with the config's filter. An empty state is
            // a fresh BusinessesListData, and the anchor of the next page is the loaded data's
            // nextLink. A pull to refresh asks for PULL_TO_REFRESH_LIMIT (50) items. Updates from
            // businessesUpdatesSource go through BusinessesUpdatesReducer. preloadPending is
            // false, and the loader runs on the component's main-thread scope.
            PullToRefreshLoader(
                localRepository = localRepository,
                remoteRepository = BusinessesLoader(
                    config.filter,
                    application.businessProfileCacheHelper,
                    application.subscriptionsApi,
                    errorReporter,
                ),
                emptyDataProvider = { BusinessesListData() },
                anchorCalculator = { data: BusinessesListData -> data.nextLink },
                merger = BusinessListMerger(),
                pullToRefreshLimitProvider = { PULL_TO_REFRESH_LIMIT },
                updater = BusinessesUpdatesReducer(
                    application.businessesUpdatesSource.updates,
                    CacheHelperHolder(application.businessProfileCacheHelper),
                ),
                scope = scope,
                reporter = ReporterHolder(activity.start.startRouter),
                preloadPending = false,
                cachePreloader = localRepository,
                loaderMeta = LoaderMeta("subscriptions"),
            )
        }

        /**
         * The first read builds loader, errorReporter and navigator through their delegates if
         * they are not built yet. The ScreenReporter is made inline here, so no other member of
         * this component can reach it.
         */
        override val model: SubscriptionsListModel by lazy {
            val application = activity.application
            SubscriptionsListModel(
                loader = loader,
                subscriptionsCacheHelper = application.subscriptionsCacheHelper,
                dbComplicatedChangeObserver = application.dbComplicatedChangeObserver,
                eventData = config.eventData,
                scope = scope,
                errorReporter = errorReporter,
                screenReporter = ScreenReporter(activity.start.startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class SubscriptionsListFragmentComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: SubscriptionsListModelComponent,
        val fragment: SubscriptionsListFragment,
    ) : com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListFragmentComponent {

        /**
         * The cast narrows the interface-typed model component to this file's class so the
         * presenter can reach its errorReporter and navigator; any other implementation fails here
         * with ClassCastException.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListFragmentComponent.Factory =
                object : com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListFragmentComponent.Factory {
                    override fun create(
                        modelComponent: com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListModelComponent,
                        fragment: SubscriptionsListFragment,
                    ) = SubscriptionsListFragmentComponent(activity, modelComponent as SubscriptionsListModelComponent, fragment)
                }
        }

        /**
         * Built on the first presenter() call, which must come while the fragment has a view,
         * because viewLifecycleOwner throws otherwise. The view's scope ends with that view, while
         * the model and navigator come from the longer-lived model component.
         */
        private val presenter: SubscriptionsPresenter by lazy {
            SubscriptionsPresenter(
                model = modelComponent.model,
                viewController = SubscriptionsView(
                    viewLifecycleScope = fragment.viewLifecycleOwner.lifecycleScope,
                    errorReporter = modelComponent.errorReporter,
                    screenPaddingsHelper = ScreenPaddingsHelper(activity.bottomBarConfigurationProvider, fragment),
                    mviDrawEventsTracker = activity.mviLifecycleReporter,
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }

        /**
         * Every call on this fragment component returns the same presenter.
         */
        override fun presenter(): SubscriptionsPresenter = presenter
    }
}
