/*
 * Builds the about screen's components. The model component owns a main-thread scope, a lazy
 * navigator and a lazy AboutPresenter that starts with one link per ScreenEvent entry. The screen
 * component holds a model component and exposes that component's presenter, so every composition
 * shares one presenter instance. The model component has to exist before a screen component is
 * created from it.
 */
package com.yandex.rhythm.onboarding.about.di

import app.about.AboutPresenter
import app.about.AboutViewState
import app.about.links.ScreenEvent
import app.analytics.screen.ScreenReporter
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navigation.NavigatorImpl
import com.yandex.rhythm.onboarding.about.presentation.model.ApplicationAboutConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the about screen's components, written as the DI library's generated code:
 * children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the presenter, its scope and its navigator outlive the composition.
     */
    class ApplicationAboutModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: ApplicationAboutConfig,
    ) : com.yandex.rhythm.onboarding.about.di.ApplicationAboutModelComponent {

        /**
         * Each config produces a new component with its own scope, navigator and presenter.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.onboarding.about.di.ApplicationAboutModelComponent.Factory =
                com.yandex.rhythm.onboarding.about.di.ApplicationAboutModelComponent.Factory { config ->
                    ApplicationAboutModelComponent(activity, config)
                }
        }

        /** Cancelled with the presenter when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * Created on first access and bound to the presenter's scope, so it survives recomposition
         * along with the presenter.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * The initial state lists every ScreenEvent entry in declaration order as links. The
         * events and state stores run on the same scope as the presenter.
         */
        override val model: AboutPresenter by lazy {
            AboutPresenter(
                scope = scope,
                modelViewEvents = ModelViewEvents(scope),
                modelViewState = ViewStateStore(AboutViewState(links = ScreenEvent.entries), scope),
                screenReporter = ScreenReporter(activity.start.startRouter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per composition of the screen; it reuses the model component's presenter.
     */
    class ApplicationAboutScreenComponent(
        val modelComponent: com.yandex.rhythm.onboarding.about.di.ApplicationAboutModelComponent,
    ) : com.yandex.rhythm.onboarding.about.di.ApplicationAboutScreenComponent {

        /**
         * The factory only wraps the model component it is given; no presenter or scope is created
         * here.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.onboarding.about.di.ApplicationAboutScreenComponent.Factory =
                com.yandex.rhythm.onboarding.about.di.ApplicationAboutScreenComponent.Factory { modelComponent ->
                    ApplicationAboutScreenComponent(modelComponent)
                }
        }

        /**
         * A getter that forwards to the model component's lazy presenter, so repeated reads return
         * the same instance.
         */
        override val model: AboutPresenter get() = modelComponent.model
    }
}
