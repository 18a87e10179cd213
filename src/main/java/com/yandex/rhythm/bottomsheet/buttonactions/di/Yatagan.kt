/*
 * Builds the button actions sheet's objects on two levels. A model component made from the sheet's
 * config owns the ButtonActionsPresenter, its coroutine scope and its navigator. A view component
 * made for each fragment view joins that presenter to a ButtonActionsView tied to the view's
 * lifecycle, inside a ButtonActionsScreen. Both use the dialog host's MainDialogComponent for the
 * activity's start router and the navigation presenter.
 */
package com.yandex.rhythm.bottomsheet.buttonactions.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import buttonactions.ButtonActionsPresenter
import buttonactions.ButtonActionsScreen
import buttonactions.ButtonActionsView
import buttonactions.ButtonActionsViewState
import com.yandex.rhythm.bottomsheet.buttonactions.ButtonActionsFragment
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the button actions sheet's components, written as the DI library's generated
 * code: children of the dialog host's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the presenter, its scope and its navigator outlive the fragment's views.
     */
    class ButtonActionsModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val config: ButtonActionsFragmentConfig,
    ) : com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsModelComponent {

        /**
         * builder closes over the dialog component, so the factory's caller supplies only the
         * config.
         */
        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsModelComponent.Factory =
                com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsModelComponent.Factory { config ->
                    ButtonActionsModelComponent(dialog, config)
                }
        }

        /** Cancelled with the presenter when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Created on first access over the model scope. The presenter and each view component's
         * NavigationProcessing, which receives it twice, share this one instance.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Only the config's title and actions go into the initial view state. Its event data goes
         * to the ScreenReporter, along with the activity's start router.
         */
        override val model: ButtonActionsPresenter by lazy {
            ButtonActionsPresenter(
                defaultViewState = ButtonActionsViewState(title = config.title, actions = config.actions),
                scope = scope,
                screenReporter = ScreenReporter(dialog.activity.start.startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the presenter and navigator of the view model's component.
     */
    class ButtonActionsFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: ButtonActionsModelComponent,
        val fragment: ButtonActionsFragment,
        val view: View,
    ) : com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsFragmentViewComponent {

        /**
         * The factory casts the model component to this file's ButtonActionsModelComponent, so
         * another implementation of the interface throws ClassCastException.
         */
        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsFragmentViewComponent.Factory =
                com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsFragmentViewComponent.Factory { fragment, view, modelComponent ->
                    ButtonActionsFragmentViewComponent(dialog, modelComponent as ButtonActionsModelComponent, fragment, view)
                }
        }

        /**
         * Built on first read, which must come after the fragment has a view, because
         * fragment.viewLifecycleOwner throws before that. Its view controller stops with that
         * view's lifecycle scope, while the presenter stays on the model scope.
         */
        override val viewDelegate: ButtonActionsScreen by lazy {
            ButtonActionsScreen(
                model = modelComponent.model,
                viewController = ButtonActionsView(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                ),
                navigationProcessing = NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
