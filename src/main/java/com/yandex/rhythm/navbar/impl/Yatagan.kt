/*
 * Builds the bottom navigation bar's components. The model component owns a main-thread scope, a
 * lazy navigator and a lazy BottomNavBarModel that draws its collaborators from the application
 * and start objects. The view component casts its model component to this file's class to reach
 * the navigator. It then builds the bar's controller on the activity's lifecycle scope and joins
 * model, controller and navigation processing in a lazily created BottomNavBarComponent.
 */
package com.yandex.rhythm.navbar.impl

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.mvi.BaseMviViewActions
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navbar.BottomNavBarAction
import app.navbar.BottomNavBarComponent
import app.navbar.BottomNavBarModel
import app.navbar.BottomNavBarViewController
import app.navbar.BottomNavBarViewState
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import errors.ErrorReporter
import features.AdminAvailableFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the bottom navigation bar's components, written as the DI library's generated
 * code: children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the activity's views.
     */
    class BottomNavBarModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
    ) : com.yandex.rhythm.navbar.impl.BottomNavBarModelComponent {

        /**
         * The Factory is a functional interface, so the lambda itself is the factory and each call
         * makes a new model component.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.navbar.impl.BottomNavBarModelComponent.Factory =
                com.yandex.rhythm.navbar.impl.BottomNavBarModelComponent.Factory { BottomNavBarModelComponent(activity) }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Lazily created on the model scope and read by the view component for both arguments of
         * NavigationProcessing.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * The event data is created once and given to both the model and its ScreenReporter, so
         * they report under the same screen data. The events and state stores share the model's
         * scope and start from a default BottomNavBarViewState.
         */
        override val model: BottomNavBarModel by lazy {
            val application = activity.application
            val eventData = activity.start.startConfig.create("navbar")
            BottomNavBarModel(
                scope = scope,
                modelViewEvents = ModelViewEvents(scope),
                modelViewState = ViewStateStore(BottomNavBarViewState(), scope),
                accountManager = application.imageLoader,
                navigationBackStackObserver = application.pageFlagUpdateStatement,
                bottomNavBarHomeSecondActivationObserver = application.navbarObserver,
                toastProvider = application.toastProvider,
                eventData = eventData,
                bottomNavBarStackHelper = application.preferences,
                adminAvailableFeatureFlag = AdminAvailableFlag(activity.start.featuresProvider),
                screenReporter = ScreenReporter(activity.start.startRouter, eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * Binds the bar's buttons, inflated into the activity's stubs, to the model component.
     */
    class BottomNavBarViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: com.yandex.rhythm.navbar.impl.BottomNavBarModelComponent,
        val container: View,
    ) : com.yandex.rhythm.navbar.impl.BottomNavBarViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.navbar.impl.BottomNavBarViewComponent.Factory =
                com.yandex.rhythm.navbar.impl.BottomNavBarViewComponent.Factory { modelComponent, view ->
                    BottomNavBarViewComponent(activity, modelComponent, view)
                }
        }

        /**
         * The activity's lifecycle scope, not the model scope: view-side work stops with the
         * activity while the model's scope keeps running.
         */
        private val viewScope get() = activity.activity.lifecycleScope

        /**
         * Created once per view component; the cast requires the model component from this file.
         * The view actions, the controller and the error reporter are all new instances here.
         */
        override val view: BottomNavBarComponent by lazy {
            val navigator = (modelComponent as BottomNavBarModelComponent).navigator
            BottomNavBarComponent(
                modelComponent.model,
                BottomNavBarViewController(
                    BaseMviViewActions<BottomNavBarAction>(viewScope),
                    viewScope,
                    activity.rootViewBinding,
                    activity.activity,
                    ErrorReporter(activity.start.startRouter),
                ),
                NavigationProcessing(activity.router, navigator, navigator),
            )
        }
    }
}
