/*
 * Builds the business profile screen in two layers for the DI library.
 * BusinessProfileModelComponent is made per config and holds a main-thread scope plus a navigator,
 * a screen event and a model, each created lazily on first read and then kept.
 * BusinessProfileFragmentViewComponent is made per fragment view and lazily combines that model, a
 * new BusinessProfileScreen and NavigationProcessing into a BusinessProfileBinding. The view layer
 * reuses the model component's navigator and event data, so both layers share those instances.
 */
package com.yandex.rhythm.profile.business.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.snackbar.SnackbarController
import business.profile2.BusinessPostsPagerAdapter
import business.profile2.BusinessProfileBinding
import business.profile2.BusinessProfileModel
import business.profile2.BusinessProfileScreen
import business.profile2.BusinessProfileUpdater
import business.profile2.ScreenState
import com.yandex.rhythm.metrica.EventDataImpl
import com.yandex.rhythm.profile.business.BusinessProfileFragment
import com.yandex.rhythm.profile.business.BusinessProfileFragmentConfig
import errors.ErrorReporter
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the own business profile's components, written as the DI library's generated
 * code: children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class BusinessProfileModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: BusinessProfileFragmentConfig,
    ) : com.yandex.rhythm.profile.business.di.BusinessProfileModelComponent {

        /**
         * Each create(config) call on the returned factory makes a new model component bound to
         * the captured activity component.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.profile.business.di.BusinessProfileModelComponent.Factory =
                com.yandex.rhythm.profile.business.di.BusinessProfileModelComponent.Factory { config ->
                    BusinessProfileModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Built on first read by either the model or a view's NavigationProcessing. After that,
         * both see the same instance.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * The model, its ScreenReporter and the view's pager adapter all share this value, so they
         * report under the same screen event.
         */
        override val eventData: EventDataImpl by lazy { activity.start.startConfig.createScreenEvent("business_profile") }

        /**
         * Reading the model also initializes eventData and navigator through their lazies. The
         * updater gets its own ErrorReporter, separate from the one the view component builds.
         */
        override val model: BusinessProfileModel by lazy {
            val application = activity.application
            BusinessProfileModel(
                accountManager = application.imageLoader,
                resultObserver = application.logger,
                businessProfileUpdater = BusinessProfileUpdater(
                    application.mediaUploader,
                    application.businessApi,
                    application.chooserConverter,
                    ErrorReporter(activity.start.startRouter),
                    application.coroutineDispatchers,
                ),
                activityCallbackDispatcher = application.appConfig,
                configProvider = activity.start.rhythmConfig,
                config = config,
                eventData = eventData,
                defaultViewState = ScreenState.UndefinedState,
                scope = scope,
                screenReporter = ScreenReporter(activity.start.startRouter, eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class BusinessProfileFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val fragment: BusinessProfileFragment,
        val view: View,
        val modelComponent: BusinessProfileModelComponent,
    ) : com.yandex.rhythm.profile.business.di.BusinessProfileFragmentViewComponent {

        companion object {
            /**
             * The factory casts its model argument to this file's BusinessProfileModelComponent,
             * so any other implementation makes create throw ClassCastException.
             */
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.profile.business.di.BusinessProfileFragmentViewComponent.Factory =
                com.yandex.rhythm.profile.business.di.BusinessProfileFragmentViewComponent.Factory { fragment, view, model ->
                    BusinessProfileFragmentViewComponent(activity, fragment, view, model as BusinessProfileModelComponent)
                }
        }

        /**
         * Built on first read, which must come after the fragment's view exists because it reads
         * viewLifecycleOwner. The screen gets the view's lifecycle scope, not the model's scope.
         */
        override val presenter: BusinessProfileBinding by lazy {
            // The pager adapter gets a Provider, so each get() calls activity.feedFragment() again
            // instead of the adapter holding one fragment.
            BusinessProfileBinding(
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
                viewController = BusinessProfileScreen(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                    pagerAdapter = BusinessPostsPagerAdapter(fragment, Provider { activity.feedFragment() }, modelComponent.eventData),
                    activity = activity.activity,
                    fragment = fragment,
                    snackbarController = SnackbarController(activity.snackbarState, fragment),
                    errorReporter = ErrorReporter(activity.start.startRouter),
                    overlayProgressController = activity.overlayController,
                    mviDrawEventsTracker = activity.mviLifecycleReporter,
                ),
                model = modelComponent.model,
            )
        }
    }
}
