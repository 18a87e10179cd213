/*
 * Builds the self page's objects in two tiers on top of the main activity's component. The model
 * component is created through its Factory from a BusinessConfig and owns one coroutine scope.
 * Through lazy delegates it builds the navigator, the screen reporter and the BusinessModel, each
 * at most once per component. The view component is made for each fragment view from the fragment,
 * its root view and a model component. It joins that component's model and navigator with a
 * BusinessScreenView bound to the view's lifecycle scope, so the model component must exist before
 * any view component that uses it.
 */
package com.yandex.rhythm.selfpage.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.business.ui.SelfPageDependencies
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import com.yandex.rhythm.selfpage.BusinessFragment
import com.yandex.rhythm.selfpage.mvi.BusinessConfig
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import errors.ErrorReporter
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the self page's components, written as the DI library's generated code:
 * children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class BusinessModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: BusinessConfig,
    ) : com.yandex.rhythm.selfpage.di.BusinessModelComponent {

        /**
         * The returned Factory captures the activity component, so each create call binds a new
         * config to the same parent and returns a new component; nothing is shared between the
         * components it makes.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.selfpage.di.BusinessModelComponent.Factory =
                com.yandex.rhythm.selfpage.di.BusinessModelComponent.Factory { config ->
                    BusinessModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared; off the main thread, as the
         * model reads and writes the profile cache (Room) itself. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /**
         * Shares the component's scope; the same instance goes to the model and, as both navigator
         * arguments, into each view component's NavigationProcessing.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Read by the model's initializer, so it is created together with the model unless
         * something reads it first; it reports with the config's eventData through the start
         * router.
         */
        val screenReporter: ScreenReporter by lazy { ScreenReporter(activity.start.startRouter, config.eventData) }

        /**
         * The first read of model also builds navigator and screenReporter through their lazy
         * delegates, so all three share this component's scope; the ErrorReporter passed here is a
         * fresh instance that only the model holds.
         */
        override val model: BusinessModel by lazy {
            val application = activity.application
            BusinessModel(
                accountManager = application.imageLoader,
                config = config,
                businessProfileCacheHelper = application.businessProfileCacheHelper,
                businessesUpdatesSource = application.businessesUpdatesSource,
                subscriptionsCacheHelper = application.subscriptionsCacheHelper,
                complicatedChangeObserver = application.dbComplicatedChangeObserver,
                tracker = application.actionsSaverHolder,
                screenReporter = screenReporter,
                subscriptionsObserver = application.postStateHolder,
                feedConditionsResolver = application.postStateResolver,
                toastProvider = application.toastProvider,
                activityCallbackDispatcher = application.appConfig,
                eventData = config.eventData,
                scope = scope,
                errorReporter = ErrorReporter(activity.start.startRouter),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class BusinessFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val fragment: BusinessFragment,
        val view: View,
        val modelComponent: BusinessModelComponent,
    ) : com.yandex.rhythm.selfpage.di.BusinessFragmentViewComponent {

        /**
         * The cast narrows the interface-typed model component to this file's class so the view
         * can reach its navigator; a model component of any other implementation fails here with
         * ClassCastException.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.selfpage.di.BusinessFragmentViewComponent.Factory =
                com.yandex.rhythm.selfpage.di.BusinessFragmentViewComponent.Factory { fragment, view, modelComponent ->
                    BusinessFragmentViewComponent(activity, fragment, view, modelComponent as BusinessModelComponent)
                }
        }

        /**
         * JvmName renames the property's generated getter so it does not clash on the JVM with the
         * overriding getViewController() below.
         */
        @get:JvmName("viewControllerValue")
        private val viewController: SelfPageDependencies by lazy {
            // Built on the first getViewController call. It reads fragment.viewLifecycleOwner,
            // which throws while the fragment has no view, so that first call must come after the
            // view is created. The feed fragment is fetched through a Provider, so
            // activity.feedFragment() runs only when the view asks for it, and again on each get.
            SelfPageDependencies(
                model = modelComponent.model,
                viewController = BusinessScreenView(
                    feedFragmentProvider = Provider { activity.feedFragment() },
                    activity = activity.activity,
                    coroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                    fragment = fragment,
                    errorReporter = ErrorReporter(activity.start.startRouter),
                    mviDrawEventsTracker = activity.mviLifecycleReporter,
                ),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }

        /**
         * Every call returns the one instance built lazily above.
         */
        override fun getViewController(): SelfPageDependencies = viewController
    }
}
