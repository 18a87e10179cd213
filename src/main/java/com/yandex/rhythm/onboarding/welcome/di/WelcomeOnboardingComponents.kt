/*
 * Builds the welcome onboarding screen in two layers. A model component, made by create() and kept
 * in the fragment's view model, owns a coroutine scope, a navigator, a screen event and a lazily
 * built model. A view component, made for each fragment view, wraps that model with a screen, a
 * callback hub and navigation processing. One instance serves as both factories, and fragment()
 * hands it to the fragment twice. A model component must exist before a view component, because
 * the view factory takes it as an argument and casts it to the private ModelComponent.
 */
package com.yandex.rhythm.onboarding.welcome.di

import android.app.Application
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.account.AccountManagerImpl
import app.core.ListenerHub
import app.metrica.MetricaEventDataFactory
import app.mvi.BaseMviViewActions
import app.mvi.ModelViewEvents
import app.mvi.MviLifecycleListener
import app.mvi.StubInflater
import app.mvi.ViewStateStore
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.navigation2.NavigationRouter
import app.prefs.AppPrefs
import app.snackbar.SnackbarController
import app.snackbar.SnackbarState
import app.ui2.SystemInsetsProvider
import com.yandex.rhythm.onboarding.welcome.data.api.CategoriesApi
import com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import onboarding.welcome.OnboardingCategoriesDeps
import onboarding.welcome.OnboardingCategoriesObserverImpl
import onboarding.welcome2.WelcomeDependencies
import onboarding.welcome2.WelcomeOnboardingModel
import onboarding.welcome2.WelcomeOnboardingScreen
import onboarding.welcome2.WelcomeOnboardingViewState
import app.analytics.screen.ScreenReporter
import viewmodel.ViewModelFactory

/**
 * The welcome onboarding's graph: makes its fragment, the model component kept in the fragment's
 * view model, and a view component for each of the fragment's views.
 */
internal class WelcomeOnboardingComponents(
    private val application: Application,
    private val accountManager: AccountManagerImpl,
    private val preferences: AppPrefs,
    private val onboardingCategoriesObserver: OnboardingCategoriesObserverImpl,
    private val categoriesApi: CategoriesApi,
    private val errorReporter: ErrorReporter,
    private val analytics: Analytics,
    private val eventDataFactory: MetricaEventDataFactory,
    private val router: NavigationRouter,
    private val systemInsetsProvider: SystemInsetsProvider,
    private val mviLifecycleListener: MviLifecycleListener,
    private val rootSnackbarController: SnackbarState,
    private val ioDispatcher: CoroutineDispatcher,
) : WelcomeOnboardingModelComponent.Factory, WelcomeOnboardingFragmentViewComponent.Factory {

    /**
     * Each call makes a new fragment. The fragment gets this object wrapped in ViewModelFactory
     * and also directly, together with StubInflater.
     */
    fun fragment(): WelcomeOnboardingFragment = WelcomeOnboardingFragment(ViewModelFactory(this), this, StubInflater)

    override fun create(): WelcomeOnboardingModelComponent = ModelComponent()

    /**
     * The cast throws ClassCastException if the model component did not come from create() of a
     * WelcomeOnboardingComponents.
     */
    override fun create(
        modelComponent: WelcomeOnboardingModelComponent,
        fragment: WelcomeOnboardingFragment,
        view: View,
    ): WelcomeOnboardingFragmentViewComponent = ViewComponent(modelComponent as ModelComponent, fragment, view)

    private inner class ModelComponent : WelcomeOnboardingModelComponent {
        // The navigator, the model's events and its view state store all share this scope. With
        // SupervisorJob, a failing child coroutine does not cancel the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The model and the NavigationProcessing of each view component receive this same
        // instance.
        val navigator = NavigatorImpl(scope)
        val eventData = eventDataFactory.createScreenEvent("onboarding")

        // Built on first access and then kept, so every view component made for a recreated view
        // gets the same model and its state.
        override val model: WelcomeOnboardingModel by lazy {
            WelcomeOnboardingModel(
                accountManager,
                preferences,
                onboardingCategoriesObserver,
                OnboardingCategoriesDeps(ioDispatcher, categoriesApi, errorReporter),
                eventData,
                scope,
                ModelViewEvents(scope),
                ViewStateStore(WelcomeOnboardingViewState(), scope),
                ScreenReporter(analytics, eventData),
                navigator,
            )
        }
    }

    private inner class ViewComponent(
        private val modelComponent: ModelComponent,
        private val fragment: WelcomeOnboardingFragment,
        private val view: View,
    ) : WelcomeOnboardingFragmentViewComponent {

        override fun presenter(): WelcomeDependencies {
            // This scope is tied to the view lifecycle, so the screen's coroutines end with the
            // view while the model's scope lives on. Reading viewLifecycleOwner before the view
            // exists throws.
            val scope = fragment.viewLifecycleOwner.lifecycleScope
            // One hub goes to both the screen and WelcomeDependencies, so both hold the same
            // instance.
            val fragmentViewCallbackDispatcher = ListenerHub()
            val screen = WelcomeOnboardingScreen(
                fragment,
                SnackbarController(rootSnackbarController, fragment),
                systemInsetsProvider,
                BaseMviViewActions(scope),
                scope,
                view,
                application,
                fragmentViewCallbackDispatcher,
                errorReporter,
                mviLifecycleListener,
            )
            // The router comes from the activity, while both navigator arguments are the model
            // component's single navigator.
            return WelcomeDependencies(
                modelComponent.model,
                screen,
                NavigationProcessing(router, modelComponent.navigator, modelComponent.navigator),
                fragmentViewCallbackDispatcher,
            )
        }
    }
}
