/*
 * Builds the text input dialog's objects on two levels. A model component made from the screen's
 * config owns the TextInputModel, its coroutine scope and its navigator, and fills the initial
 * view state from the config. A view component made for each fragment view joins that model to a
 * TextInputViewController on the view's lifecycle scope, inside a TextInputScreen. Both use the
 * main dialog's component for the activity's start router and the navigation presenter.
 */
package com.yandex.rhythm.bottomsheet.textinput.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import com.yandex.rhythm.bottomsheet.textinput.TextInputFragment
import com.yandex.rhythm.dialog.core.TextInputFragmentConfig
import com.yandex.rhythm.dialog.core.model.TextInputConstraint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import textinput.TextInputModel
import textinput.TextInputScreen
import textinput.TextInputViewController
import textinput.TextInputViewState

/**
 * Implementations of the text input dialog's components, written as the DI library's generated
 * code: children of the main dialog's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class TextInputModelComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val config: TextInputFragmentConfig,
    ) : com.yandex.rhythm.bottomsheet.textinput.di.TextInputModelComponent {

        /**
         * Unlike the lambda factories of the other sheets, builder returns an anonymous object
         * that implements Factory. Like them, it captures only the dialog component.
         */
        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.bottomsheet.textinput.di.TextInputModelComponent.Factory =
                object : com.yandex.rhythm.bottomsheet.textinput.di.TextInputModelComponent.Factory {
                    override fun create(config: TextInputFragmentConfig) = TextInputModelComponent(dialog, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Created on first access over the model scope, and shared by the model and the
         * NavigationProcessing of each view component.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * maxLength comes from the first MaxLength constraint in config.constraints, or is null
         * when there is none. For example, MaxLength constraints of 50 and then 20 give 50,
         * because firstOrNull ignores the later one. The other fields are copied from the config
         * unchanged.
         */
        override val model: TextInputModel by lazy {
            TextInputModel(
                defaultViewState = TextInputViewState(
                    maxLength = config.constraints.filterIsInstance<TextInputConstraint.MaxLength>().firstOrNull()?.maxLength,
                    minLines = config.minLines,
                    isMultiline = config.isMultiline,
                    hint = config.hint,
                    placeholder = config.placeholder,
                    label = config.label,
                    prefix = config.prefix,
                    text = config.text,
                ),
                scope = scope,
                config = config,
                screenReporter = ScreenReporter(dialog.activity.start.startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class TextInputFragmentViewComponent(
        val dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
        val modelComponent: TextInputModelComponent,
        val fragment: TextInputFragment,
        val view: View,
    ) : com.yandex.rhythm.bottomsheet.textinput.di.TextInputFragmentViewComponent {

        companion object {
            @JvmStatic
            fun builder(
                dialog: com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent,
            ): com.yandex.rhythm.bottomsheet.textinput.di.TextInputFragmentViewComponent.Factory =
                object : com.yandex.rhythm.bottomsheet.textinput.di.TextInputFragmentViewComponent.Factory {
                    // The cast means only this file's TextInputModelComponent fits. Any other
                    // implementation of the interface throws ClassCastException here.
                    override fun create(
                        fragment: TextInputFragment,
                        view: View,
                        modelComponent: com.yandex.rhythm.bottomsheet.textinput.di.TextInputModelComponent,
                    ) = TextInputFragmentViewComponent(dialog, modelComponent as TextInputModelComponent, fragment, view)
                }
        }

        /**
         * This private lazy value holds the screen, so every read of viewDelegate returns the same
         * TextInputScreen for this view component.
         */
        private val screen: TextInputScreen by lazy {
            TextInputScreen(
                model = modelComponent.model,
                viewController = TextInputViewController(
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                ),
                navigationProcessing = NavigationProcessing(dialog.presenter, modelComponent.navigator, modelComponent.navigator),
            )
        }

        /**
         * The first read builds the screen and calls fragment.viewLifecycleOwner, which throws if
         * the fragment has no view yet. So viewDelegate must be read only once the view exists.
         */
        override val viewDelegate: TextInputScreen get() = screen
    }
}
