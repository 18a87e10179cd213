/*
 * Builds the alert sheet's objects on two levels. A model component made from the sheet's config
 * owns the AlertModel, the coroutine scope it runs on and its navigator. A view component made for
 * each fragment view wraps that same model with an AlertView tied to the view's lifecycle. Both
 * reach the dialog host's MainDialogComponent for the activity and the navigation presenter. The
 * factories that the builder methods return are what the dialog router passes to AlertFragment.
 */
package com.yandex.rhythm.bottomsheet.alert.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import bottomsheet.alert.AlertDependencies
import bottomsheet.alert.AlertModel
import bottomsheet.alert.AlertView
import bottomsheet.alert.AlertViewState
import com.yandex.rhythm.bottomsheet.alert.AlertFragment
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the alert sheet's components, written as the DI library's generated code:
 * children of the dialog host's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class AlertModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val config: AlertFragmentConfig,
    ) : com.yandex.rhythm.bottomsheet.alert.di.AlertModelComponent {

        /**
         * builder captures the dialog component, so the factory it returns needs only the config
         * when it is called.
         */
        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.bottomsheet.alert.di.AlertModelComponent.Factory =
                com.yandex.rhythm.bottomsheet.alert.di.AlertModelComponent.Factory { config ->
                    AlertModelComponent(dialog, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Created on first access over the model scope. The same instance goes to the model and is
         * passed twice to each view component's NavigationProcessing.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * The initial view state is copied from the config's title, message, links, bottom button
         * text and actions. Screen reports go through the activity's start router with the
         * config's event data.
         */
        override val model: AlertModel by lazy {
            AlertModel(
                config = config,
                application = dialog.activity.application.application,
                defaultViewState = AlertViewState(
                    title = config.title,
                    messageLinks = config.messageLinks,
                    message = config.message,
                    bottomButtonText = config.bottomButtonText,
                    actions = config.actions,
                ),
                scope = scope,
                screenReporter = ScreenReporter(dialog.activity.start.startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class AlertFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: AlertModelComponent,
        val fragment: AlertFragment,
        val view: View,
    ) : com.yandex.rhythm.bottomsheet.alert.di.AlertFragmentViewComponent {

        /**
         * The factory casts the model component it is given to this file's AlertModelComponent, so
         * any other implementation of the interface throws ClassCastException.
         */
        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.bottomsheet.alert.di.AlertFragmentViewComponent.Factory =
                com.yandex.rhythm.bottomsheet.alert.di.AlertFragmentViewComponent.Factory { fragment, view, modelComponent ->
                    AlertFragmentViewComponent(dialog, modelComponent as AlertModelComponent, fragment, view)
                }
        }

        /**
         * AlertFragment first reads this in onViewCreated, and the AlertView is built then on the
         * view lifecycle scope. Its work therefore ends with the view, while the model keeps
         * running on the model component's own scope.
         */
        override val viewDelegate: AlertDependencies by lazy {
            AlertDependencies(
                model = modelComponent.model,
                viewController = AlertView(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                ),
                navigationProcessing = NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
