/*
 * Builds the user profile screen in two layers for the DI library. UserProfileModelComponent takes
 * no config and holds a main-thread scope plus a navigator, a screen event and a
 * UserProfilePresenter used as the model, each created lazily and then kept.
 * UserProfileFragmentViewComponent is made per fragment view. It lazily joins that model with a
 * UserProfilePresenter2 view controller and NavigationProcessing into a UserProfileComponent,
 * reusing the model component's navigator and event data.
 */
package com.yandex.rhythm.profile.user.di

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.screen.ScreenReporter
import app.links.LinkNavigator
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.profile.ui.ProfileState
import app.profile.ui.UserProfileComponent
import app.profile.ui.UserProfilePagerAdapter
import app.profile.ui.UserProfilePresenter
import app.profile.ui.UserProfilePresenter2
import com.yandex.rhythm.metrica.EventDataImpl
import com.yandex.rhythm.profile.user.UserProfileFragment
import errors.ErrorReporter
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Implementations of the user profile's components, written as the DI library's generated code:
 * children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model, its scope and its navigator outlive the fragment's views.
     */
    class UserProfileModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
    ) : com.yandex.rhythm.profile.user.di.UserProfileModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.profile.user.di.UserProfileModelComponent.Factory =
                com.yandex.rhythm.profile.user.di.UserProfileModelComponent.Factory {
                    // The factory takes no arguments, so model components differ only by their own
                    // scope and lazily made objects.
                    UserProfileModelComponent(activity)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * One instance goes to the model, to the LinkNavigator inside it and to each view's
         * NavigationProcessing.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * Also passed to the view's pager adapter, so model and view report under the same screen
         * event.
         */
        override val eventData: EventDataImpl by lazy { activity.start.startConfig.createScreenEvent("user_profile") }

        /**
         * Reading the model initializes eventData and navigator if they are not built yet.
         */
        override val model: UserProfilePresenter by lazy {
            val application = activity.application
            UserProfilePresenter(
                eventData = eventData,
                accountManager = application.imageLoader,
                subscriptionsObserver = application.postStateHolder,
                savedPostsCountObserver = application.savedPostsCountObserver,
                preferences = activity.start.appPrefs,
                activityCallbackDispatcher = application.appConfig,
                linkNavigator = LinkNavigator(navigator),
                tracker = application.actionsSaverHolder,
                defaultViewState = ProfileState.Undefined,
                scope = scope,
                screenReporter = ScreenReporter(activity.start.startRouter, eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class UserProfileFragmentViewComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val modelComponent: UserProfileModelComponent,
        val fragment: UserProfileFragment,
        val view: View,
    ) : com.yandex.rhythm.profile.user.di.UserProfileFragmentViewComponent {

        /**
         * The factory's arguments come in a different order from the constructor's. The model
         * source is cast to this file's UserProfileModelComponent, so another implementation
         * throws ClassCastException.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.profile.user.di.UserProfileFragmentViewComponent.Factory =
                com.yandex.rhythm.profile.user.di.UserProfileFragmentViewComponent.Factory { modelSource, fragment, view ->
                    UserProfileFragmentViewComponent(activity, modelSource as UserProfileModelComponent, fragment, view)
                }
        }

        /**
         * Built on first read, which needs the fragment's view to exist because it reads
         * viewLifecycleOwner. The pager adapter's Provider calls activity.collectionsFragment() on
         * each get().
         */
        override val presenter: UserProfileComponent by lazy {
            UserProfileComponent(
                model = modelComponent.model,
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
                viewController = UserProfilePresenter2(
                    pagerAdapter = UserProfilePagerAdapter(fragment, Provider { activity.collectionsFragment() }, modelComponent.eventData),
                    fragment = fragment,
                    mviDrawEventsTracker = activity.mviLifecycleReporter,
                    scope = fragment.viewLifecycleOwner.lifecycleScope,
                    rootView = view,
                    errorReporter = ErrorReporter(activity.start.startRouter),
                ),
            )
        }
    }
}
