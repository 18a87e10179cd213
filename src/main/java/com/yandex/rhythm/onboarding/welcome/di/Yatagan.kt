/*
 * Gives the DI library's entry points for the welcome onboarding's two component types. Both
 * builders call components(), which reads every dependency from the main activity's component and
 * returns a new WelcomeOnboardingComponents. Each builder call therefore yields a separate graph.
 */
package com.yandex.rhythm.onboarding.welcome.di

import com.yandex.rhythm.onboarding.welcome.data.api.CategoriesApi
import errors.ErrorReporter
import kotlinx.coroutines.Dispatchers

/**
 * The welcome onboarding's components as the DI library's generated code names them: both factories
 * are one [WelcomeOnboardingComponents], filled from the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * The private constructor leaves the companion's builder as the only way to use this class.
     */
    class WelcomeOnboardingModelComponent private constructor() {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.onboarding.welcome.di.WelcomeOnboardingModelComponent.Factory = components(activity)
        }
    }

    class WelcomeOnboardingFragmentViewComponent private constructor() {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.onboarding.welcome.di.WelcomeOnboardingFragmentViewComponent.Factory = components(activity)
        }
    }

    companion object {
        /**
         * Called once per builder call, so the model factory and the view factory obtained through
         * the two builders are different objects.
         */
        private fun components(activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent): WelcomeOnboardingComponents {
            val application = activity.application
            // Each call creates its own CategoriesApi through the Retrofit factory and its own
            // ErrorReporter. The error reporter and analytics both come from
            // activity.start.startRouter, and the IO dispatcher is fixed to Dispatchers.IO.
            return WelcomeOnboardingComponents(
                application = application.application,
                accountManager = application.imageLoader,
                preferences = activity.start.appPrefs,
                onboardingCategoriesObserver = application.onboardingCategoriesObserver,
                categoriesApi = application.retrofitApiFactory.create(CategoriesApi::class),
                errorReporter = ErrorReporter(activity.start.startRouter),
                analytics = activity.start.startRouter,
                eventDataFactory = activity.start.startConfig,
                router = activity.router,
                systemInsetsProvider = activity.systemInsetsProvider,
                mviLifecycleListener = activity.mviLifecycleReporter,
                rootSnackbarController = activity.snackbarState,
                ioDispatcher = Dispatchers.IO,
            )
        }
    }
}
