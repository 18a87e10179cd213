package com.yandex.rhythm.di.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.activity.ActivityCallback
import app.activity.ActivityStartObserver
import app.callback.DelegatingCallback
import app.core.ActivityToastController
import app.core.DataCleanerController
import app.core.LoginRequestsConsumer
import app.core.NavigationBackStackStartObserver
import app.core.RootViewBinding
import app.core.ScreenFragmentFactory
import app.core.ScreenParamsProvider
import app.deeplink.UriHandlerImpl
import app.deeplink2.DeeplinkHandler
import app.deeplink2.MainFeedDeeplinkHandler
import app.deeplink2.PushDeeplinkHandler
import app.deeplink2.SearchDeeplinkHandler
import app.deeplink2.BusinessDeeplinkHandler
import app.deeplink2.CollectionDeeplinkHandler
import app.deeplink2.WebUrlDeeplinkHandler
import app.di.OptionalValue
import app.account.AutoLoginManager
import app.metrica.AccountUidToMetricaProvider
import app.onboarding.OnboardingStarter
import app.session.SessionController
import app.session.SessionTracker
import onboarding.welcome3.WelcomeOnboardingDeeplinkHandler
import update.onboarding.AvailableUpdateOnboardingDecision
import update.onboarding.OutdatedUpdateDecision
import app.metrica.DeferredDeeplinkProvider
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.metrica.StartStatusProvider
import app.metrics.MviLifecycleReporter
import app.reporting.Reporter
import app.startup.StartNavigationWaiter
import app.startup.StartupIntentHandler
import app.startup2.ConfigUpdater
import app.startup2.FirstStartConfigLoadWaitCondition
import app.state.ItemBuckets
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.R
import com.yandex.rhythm.core.start.StartNavigationWaitConditionFragment
import com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import navigation.router.FragmentRouter
import navigation.router.ResetUrlOnStartObserver
import navigation.router.TabRouter
import ui.OverlayController
import ui.listplayer.ListVideoPlayerManagerInitializer

/**
 * Implementation of the main activity's component, written as the DI library's generated code:
 * one instance per component of every scoped binding, made on first use.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class MainActivityComponent(
        val activityInit: com.yandex.rhythm.di.fragmentfactory.Yatagan.ActivityInitComponent,
        val mviLifecycleReporter: MviLifecycleReporter,
        val callback: DelegatingCallback,
    ) : com.yandex.rhythm.di.activity.MainActivityComponent {

        companion object {
            @JvmStatic
            fun builder(
                activityInit: com.yandex.rhythm.di.fragmentfactory.Yatagan.ActivityInitComponent,
            ): com.yandex.rhythm.di.activity.MainActivityComponent.Factory = ComponentFactoryImpl(activityInit)
        }

        val application get() = activityInit.application
        val start get() = activityInit.application.start
        val activity: MainActivity get() = activityInit.mainActivity

        /**
         * The navigation host's controller; valid once the activity has set its content.
         */
        val navController: Provider<NavController> = Provider {
            (activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment)
                .navController
        }

        val reporter by lazy { Reporter(start.startRouter) }

        val tabRouter by lazy { TabRouter(navController, application.preferences, reporter) }

        val overlayController by lazy { OverlayController(activity) }

        val autoLoginManager by lazy {
            AutoLoginManager(
                activity,
                start.passportApi,
                application.imageLoader,
                reporter,
                application.passportFilter,
                Dispatchers.IO,
            )
        }

        val router: FragmentRouter by lazy {
            FragmentRouter(
                autoLoginManager,
                activity,
                application.imageLoader,
                application.toastProvider,
                overlayController,
                application.navigationHelper,
                tabRouter,
                reporter,
                navController,
            )
        }

        val deeplinkHandlers: HashMap<String, Provider<DeeplinkHandler>> by lazy {
            hashMapOf(
                "" to Provider<DeeplinkHandler> { PushDeeplinkHandler(router) },
                "feed" to Provider<DeeplinkHandler> { MainFeedDeeplinkHandler(router) },
                "search" to Provider<DeeplinkHandler> { SearchDeeplinkHandler(router) },
                "businesses/*" to Provider<DeeplinkHandler> { BusinessDeeplinkHandler(router, analytics) },
                "collections/*" to Provider<DeeplinkHandler> { CollectionDeeplinkHandler(router, analytics) },
            )
        }

        val sessionController by lazy { SessionController(SessionTracker(start.rhythmConfig), navController) }

        /**
         * The start's onboarding steps, tried in this order: a required update, an available
         * update, then the welcome categories.
         */
        val onboardingStarter by lazy {
            OnboardingStarter(
                listOf(
                    OutdatedUpdateDecision(start.appPrefs, start.appInfoProvider, router),
                    AvailableUpdateOnboardingDecision(start.appPrefs, start.appInfoProvider, router),
                    WelcomeOnboardingDeeplinkHandler(
                        start.appPrefs,
                        Provider { router },
                        application.imageLoader,
                        start.startRouter,
                        start.startConfig,
                    ),
                ),
            )
        }

        val startupIntentHandler by lazy {
            StartupIntentHandler(
                Provider { resourceProvider },
                sessionController,
                OptionalValue(onboardingStarter),
                router,
                activity,
                OptionalValue(DeferredDeeplinkProvider(start.eventSource.value, activity.lifecycleScope)),
            )
        }

        val firstStartConfigLoadWaitCondition: FirstStartConfigLoadWaitCondition by lazy {
            FirstStartConfigLoadWaitCondition(start.configLoadDeferred, activity.lifecycleScope)
        }

        override val resourceProvider: UriHandlerImpl by lazy {
            UriHandlerImpl(
                eventBus,
                analytics,
                router,
                Provider { WebUrlDeeplinkHandler(router, start.rhythmConfig) },
                deeplinkHandlers,
                Provider { start.rhythmConfig },
            )
        }

        override val fragmentFactory: ScreenFragmentFactory by lazy {
            ScreenFragmentFactory(
                mainFeedFragment = Provider { application.feed.mainFeedFragment() },
                businessFragment = Provider { application.feed.businessFragment() },
                feedFragment = Provider { application.feed.feedFragment() },
                reportFragment = Provider { application.feed.reportFragment() },
                subscriptionsListFragment = Provider { application.feed.subscriptionsListFragment() },
                welcomeOnboardingFragment = Provider { application.welcomeOnboarding.fragment() },
                userProfileFragment = Provider { application.feed.userProfileFragment() },
                collectionsFragment = Provider { application.feed.collectionsFragment() },
                collectionsFeedFragment = Provider { application.feed.collectionsFeedFragment() },
                mainBottomSheetDialogFragment = Provider { application.feed.mainDialogFragment() },
                searchFragment = Provider { application.feed.searchFragment() },
                updateFragment = Provider { application.feed.updateFragment() },
                businessProfileFragment = Provider { application.feed.businessProfileFragment() },
                telsaNoFragment = Provider { application.feed.telsaNoFragment() },
                solbeDexFragment = Provider { application.feed.solbeDexFragment() },
                previewFeedFragment = Provider { application.feed.previewFeedFragment() },
                businessSearchFragment = Provider { application.feed.businessSearchFragment() },
                waitConditionFragment = Provider {
                    StartNavigationWaitConditionFragment(
                        listOf(firstStartConfigLoadWaitCondition),
                        Provider { startupIntentHandler },
                        Provider { router },
                    )
                },
                composeFragment = Provider { application.feed.composeFragment() },
            )
        }

        override val analytics: MetricaEventDataFactory get() = start.startConfig

        override val eventBus: MetricaReporter get() = start.startRouter

        override val rxSchedulers: ItemBuckets by lazy { ItemBuckets() }

        /**
         * Told, in this order, when the activity has been created.
         */
        override val logger: ArrayList<ActivityCallback> by lazy {
            arrayListOf(
                ConfigUpdater(application.imageLoader, application.configLoader, start.configHelper.dispatcher),
                ActivityToastController(application.toastProvider),
                DataCleanerController(application.dataCleaner, application.imageLoader, start.configHelper.dispatcher),
                ScreenParamsProvider(),
                AccountUidToMetricaProvider(application.imageLoader, start.metricaInitializer),
                StartStatusProvider(
                    start.uuidObserver,
                    application.imageLoader,
                    start.startRouter,
                    start.startConfig,
                    application.postPermission,
                ),
                LoginRequestsConsumer(application.loginRequestsProvider, Provider { router }),
            )
        }

        /**
         * Told, in this order, each time the activity starts.
         */
        override val appConfig: ArrayList<ActivityStartObserver> by lazy {
            arrayListOf(
                NavigationBackStackStartObserver(navController, application.pageFlagUpdateStatement),
                StartNavigationWaiter(startupIntentHandler, arrayListOf(firstStartConfigLoadWaitCondition), router),
            )
        }

        override val handlers: ArrayList<DefaultLifecycleObserver> by lazy {
            arrayListOf(ResetUrlOnStartObserver(router))
        }

        override val windowInsets: ListVideoPlayerManagerInitializer
            get() = application.listVideoPlayerManagerInitializer

        val rootViewBinding by lazy { RootViewBinding(callback) }

        /**
         * The activity has no injected members.
         */
        override fun inject() = Unit

        class ComponentFactoryImpl(
            private val activityInit: com.yandex.rhythm.di.fragmentfactory.Yatagan.ActivityInitComponent,
        ) : com.yandex.rhythm.di.activity.MainActivityComponent.Factory {
            override fun createMainActivityComponent(
                mviLifecycleReporter: MviLifecycleReporter,
                callback: DelegatingCallback,
            ) = MainActivityComponent(activityInit, mviLifecycleReporter, callback)
        }
    }
}
