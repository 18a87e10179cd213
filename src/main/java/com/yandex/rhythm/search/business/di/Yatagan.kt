/*
 * Builds the business search page in two layers for the DI library. BusinessSearchModelComponent
 * is made per BusinessSearchFragmentConfig and holds a main-thread scope, a navigator and a
 * BusinessSearchModel, the last two created lazily. Its screen event comes from the config rather
 * than being created here. BusinessSearchFragmentViewComponent is made per fragment view and
 * lazily joins that model, a SearchViewController and NavigationProcessing into a
 * BusinessSearchPresenter, which getViewController() returns.
 */
package com.yandex.rhythm.search.business.di

import android.view.View
import app.analytics.screen.ScreenReporter
import app.business.search.BusinessSearchFragment
import app.business.search.BusinessSearchModel
import app.business.search.BusinessSearchPresenter
import app.business.search.SearchViewController
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.search.business.BusinessSearchLoader
import com.yandex.rhythm.search.business.BusinessSearchFragmentConfig
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the business search page's components, written as the DI library's
 * generated code: children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class BusinessSearchModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: BusinessSearchFragmentConfig,
    ) : com.yandex.rhythm.search.business.di.BusinessSearchModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.search.business.di.BusinessSearchModelComponent.Factory =
                object : com.yandex.rhythm.search.business.di.BusinessSearchModelComponent.Factory {
                    // Each call makes a new model component with the captured activity component
                    // and the given config.
                    override fun create(
                        config: BusinessSearchFragmentConfig,
                    ): com.yandex.rhythm.search.business.di.BusinessSearchModelComponent =
                        BusinessSearchModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Shared by the model and each view's NavigationProcessing, and built on first read by
         * either.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        override val model: BusinessSearchModel by lazy {
            val application = activity.application
            // One ErrorReporter per model, shared by the loader and the model itself.
            val errorReporter = ErrorReporter(activity.start.startRouter)
            // The loader is given Dispatchers.IO, while the model gets this component's
            // main-thread scope. The config's eventData feeds both the model and its
            // ScreenReporter.
            BusinessSearchModel(
                loader = BusinessSearchLoader(
                    Dispatchers.IO,
                    application.feedSearchApi,
                    application.businessProfileCacheHelper,
                    errorReporter,
                ),
                subscriptionsCacheHelper = application.subscriptionsCacheHelper,
                subscriptionsObserver = application.postStateHolder,
                accountManager = application.imageLoader,
                feedConditionsResolver = application.postStateResolver,
                errorReporter = errorReporter,
                eventData = config.eventData,
                scope = scope,
                screenReporter = ScreenReporter(activity.start.startRouter, config.eventData),
                config = config,
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class BusinessSearchFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: BusinessSearchModelComponent,
        val fragment: BusinessSearchFragment,
        val view: View,
    ) : com.yandex.rhythm.search.business.di.BusinessSearchFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.search.business.di.BusinessSearchFragmentViewComponent.Factory =
                object : com.yandex.rhythm.search.business.di.BusinessSearchFragmentViewComponent.Factory {
                    // The component argument is cast to this file's BusinessSearchModelComponent,
                    // so another implementation throws ClassCastException.
                    override fun create(
                        component: com.yandex.rhythm.search.business.di.BusinessSearchModelComponent,
                        fragment: BusinessSearchFragment,
                        view: View,
                    ): com.yandex.rhythm.search.business.di.BusinessSearchFragmentViewComponent =
                        BusinessSearchFragmentViewComponent(activity, component as BusinessSearchModelComponent, fragment, view)
                }
        }

        /**
         * Without this rename, the property's getter would be named getViewController and clash on
         * the JVM with the override below.
         */
        @get:JvmName("viewControllerValue")
        private val viewController: BusinessSearchPresenter by lazy {
            // Built on first read and kept for this view component. The SearchViewController gets
            // the view, a new ErrorReporter and the activity's lifecycle reporter.
            BusinessSearchPresenter(
                model = modelComponent.model,
                viewController = SearchViewController(
                    view,
                    ErrorReporter(activity.start.startRouter),
                    activity.mviLifecycleReporter,
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }

        /**
         * Every call returns the same lazily built presenter.
         */
        override fun getViewController(): BusinessSearchPresenter = viewController
    }
}
