/*
 * Builds the main activity's object graph by hand. builder returns a factory that takes the
 * activity-init component plus a lifecycle reporter and a callback, and makes a
 * MainActivityComponent. Its getters and fragment functions yield a fresh read or a new object on
 * every call, unlike the lazy bindings. Screens reach the graph through fragmentFactory, whose
 * Providers build fragments holding builders of child components made from this component. The
 * lists logger, appConfig and handlers carry the activity's creation, start and lifecycle
 * callbacks in a fixed order.
 */
package com.yandex.rhythm.di.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.business.search.BusinessSearchFragment
import app.business.search.BusinessSearchViewModelFactory
import app.collections.CollectionsViewModelFactory
import app.feed.FeedFragmentViewModelFactory
import app.snackbar.SnackbarState
import app.feed.FeedViewComponentFactories
import app.histogram.FeedHistogramReporter
import app.mvi.StubInflater
import app.navigation2.NavigationContent
import app.post3.CreatePostViewModelFactory
import app.profile.ui.UserProfileViewModelFactory
import app.search.SearchViewModelFactory
import app.ui.selfpage.BusinessModelViewModelFactory
import audio.AudioFocusManager
import audio.PlayerMuteObserver
import business.profile2.BusinessProfileViewModelFactory
import collectionsfeed.CollectionsFeedViewModelFactory
import com.yandex.rhythm.bottomsheet.MainDialogFragment
import com.yandex.rhythm.business.post.create.CreatePostFragment
import com.yandex.rhythm.business.post.draft.DraftsFragment
import com.yandex.rhythm.collections.CollectionsFragment
import com.yandex.rhythm.compose.ComposeFragment
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment
import com.yandex.rhythm.feed.impl.main.MainFeedFragment
import com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment
import com.yandex.rhythm.onboarding.update.presentation.UpdateFragment
import com.yandex.rhythm.profile.business.BusinessProfileFragment
import com.yandex.rhythm.profile.user.UserProfileFragment
import com.yandex.rhythm.report.presentation.ReportFragment
import com.yandex.rhythm.search.SearchFragment
import com.yandex.rhythm.selfpage.BusinessFragment
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListFragment
import feed.preview.PreviewFeedViewModelFactory
import mainfeed.MainFeedViewModelFactory
import onboarding.about.AboutScreen
import debugpanel.DebugPanelScreen
import debugpanel.DebugPanelDeeplinkHandler
import debugpanel.DebugPanelViewModelFactory
import onboarding.about.AboutViewModelFactory
import reportviewmodel.ReportViewModelFactory
import com.yandex.rhythm.business.post.draft.DraftsViewModelFactory
import subscriptions.list.SubscriptionsViewModelFactory
import ui.listplayer.PlayerObserverBundle
import viewmodel.ViewModelFactory
import app.activity.ActivityCallback
import app.activity.ActivityStartObserver
import app.callback.DelegatingCallback
import app.core.ActivityToastController
import app.core.DataCleanerController
import app.core.LoginRequestsConsumer
import app.core.NavigationBackStackStartObserver
import app.core.RootViewBinding
import app.core.ScreenFragmentFactory
import app.ui2.SystemInsetsProvider
import navbar.bottom.BottomBarConfigurationProvider
import app.deeplink.UriHandlerImpl
import app.deeplink2.DeeplinkHandler
import app.deeplink2.MainFeedDeeplinkHandler
import app.deeplink2.PushDeeplinkHandler
import app.deeplink2.SearchDeeplinkHandler
import app.deeplink2.BusinessDeeplinkHandler
import app.deeplink2.CollectionDeeplinkHandler
import app.deeplink2.BusinessPostDeeplinkHandler
import app.deeplink2.PostDeeplinkHandler
import post.PostOpenHelper
import app.deeplink2.WebUrlDeeplinkHandler
import app.di.OptionalValue
import app.di.ScopedProvider
import app.account.AutoLoginManager
import app.metrica.AccountUidToMetricaProvider
import app.push.PostPermissionSettingsActivityProvider
import app.rhythm.features.TestIdsReporter
import account.UnauthorizedAccountsReceiver
import app.availability.VpnAlertController
import app.core.SystemBarsTracker
import app.snackbar.SnackbarViewMarginController
import com.yandex.rhythm.navbar.impl.BottomNavBarViewModelFactory
import navbar.bottom.BottomBarViewController
import app.onboarding.OnboardingStarter
import app.session.SessionController
import app.session.SessionController.SessionTracker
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
import kotlinx.coroutines.launch
import androidx.core.app.ActivityCompat
import app.navigation.NavigatorImpl
import app.push.PostPermissionProvider
import app.ui.compose.NavigationStateCollector
import onboarding.UpdateDecision
import navigation.router.FragmentRouter
import navigation.router.TabRouter
import ui.OverlayController
import ui.listplayer.ListVideoPlayerManagerInitializer

/**
 * Implementation of the main activity's component, written as the DI library's generated code:
 * one instance per component of every scoped binding, made on first use.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * activityInit is the parent from which the application, its start object and the activity are
     * read. mviLifecycleReporter and callback are runtime values fixed at creation. A second
     * component gets its own lazy bindings, so nothing here is shared between two components.
     */
    class MainActivityComponent(
        val activityInit: com.yandex.rhythm.di.fragmentfactory.Yatagan.ActivityInitComponent,
        val mviLifecycleReporter: MviLifecycleReporter,
        val callback: DelegatingCallback,
    ) : com.yandex.rhythm.di.activity.MainActivityComponent {

        /**
         * Callers receive the Factory interface rather than the class, so
         * createMainActivityComponent is the only way they can make a component.
         */
        companion object {
            @JvmStatic
            fun builder(
                activityInit: com.yandex.rhythm.di.fragmentfactory.Yatagan.ActivityInitComponent,
            ): com.yandex.rhythm.di.activity.MainActivityComponent.Factory = ComponentFactoryImpl(activityInit)
        }

        /**
         * These three are getters, not lazy properties. Each read goes back to activityInit, so
         * they show whatever the parent holds at that moment.
         */
        val application get() = activityInit.application
        val start get() = activityInit.application.start
        val activity: MainActivity get() = activityInit.mainActivity

        /** Snackbars of this activity; screens show theirs through it. */
        val snackbarState by lazy { SnackbarState(activity) }

        /**
         * The navigation host's controller; valid once the activity has set its content. Scoped: the
         * first one found is kept for the activity (its destroy callbacks still reach it).
         */
        val navController: ScopedProvider<NavController> = lazy {
            (activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment)
                .navController
        }.let { scoped -> ScopedProvider { scoped.value } }

        /** The window's system bar insets, read from the content view once the activity has it. */
        val systemInsetsProvider by lazy { SystemInsetsProvider(activity) }

        /** Where the bottom bar is shown and how tall it is; follows the navigation host's destinations. */
        val bottomBarConfigurationProvider by lazy {
            // Receives the single navController provider that the tab router, fragment router,
            // session controller and the start observers also get, so all of them see one
            // controller.
            BottomBarConfigurationProvider(activity, navController, application.preferences)
        }

        /**
         * One Reporter per component over the start router; the tab router, the auto-login manager
         * and the fragment router all take this same instance.
         */
        val reporter by lazy { Reporter(start.startRouter) }

        /**
         * Built over the same snackbarState that VpnAlertController receives in appConfig, so both
         * act on one snackbar host.
         */
        val snackbarViewMarginController by lazy { SnackbarViewMarginController(snackbarState) }

        /** The bottom navigation bar: its buttons in the activity's stubs, shown on the tab screens. */
        val bottomBarViewController by lazy {
            // Passes this component to both navbar builders, so the bar's model and view
            // components become children of it. It also takes rootViewBinding, built from the
            // creation callback, and the shared rxSchedulers. appConfig starts this same instance.
            BottomBarViewController(
                navController,
                bottomBarConfigurationProvider,
                BottomNavBarViewModelFactory(com.yandex.rhythm.navbar.impl.Yatagan.BottomNavBarModelComponent.builder(this)),
                SystemBarsTracker(activity),
                systemInsetsProvider,
                snackbarViewMarginController,
                rootViewBinding,
                activity,
                com.yandex.rhythm.navbar.impl.Yatagan.BottomNavBarViewComponent.builder(this),
                rxSchedulers,
            )
        }

        /**
         * Tab switching over the shared navController and preferences, handed on to the fragment
         * router below.
         */
        val tabRouter by lazy { TabRouter(navController, application.preferences, reporter) }

        val overlayController by lazy { OverlayController(activity) }

        /**
         * Handed Dispatchers.IO rather than a main dispatcher. The same instance goes to the
         * router and to UnauthorizedAccountsReceiver in logger.
         */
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

        /**
         * The router that most handlers, onboarding steps and fragments here take. navController
         * is passed as the ScopedProvider itself, not as a resolved NavController.
         */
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

        /**
         * The map is built once per component. Each value is a Provider whose get makes a new
         * handler, so no handler instance is reused between gets. The map goes to
         * resourceProvider, which receives the web URL handler separately from it.
         */
        val deeplinkHandlers: HashMap<String, Provider<DeeplinkHandler>> by lazy {
            hashMapOf(
                "" to Provider<DeeplinkHandler> { PushDeeplinkHandler(router) },
                "feed" to Provider<DeeplinkHandler> { MainFeedDeeplinkHandler(router) },
                "search" to Provider<DeeplinkHandler> { SearchDeeplinkHandler(router) },
                "businesses/*" to Provider<DeeplinkHandler> { BusinessDeeplinkHandler(router, analytics) },
                "collections/*" to Provider<DeeplinkHandler> { CollectionDeeplinkHandler(router, analytics) },
                "posts/*" to Provider<DeeplinkHandler> { PostDeeplinkHandler(PostOpenHelper(), router) },
                "businesses/*/posts/*" to Provider<DeeplinkHandler> { BusinessPostDeeplinkHandler(PostOpenHelper(), router) },
                "debug" to Provider<DeeplinkHandler> { DebugPanelDeeplinkHandler(router) },
            )
        }

        /**
         * SessionTracker reads start.rhythmConfig, and the controller also gets the shared
         * navController provider.
         */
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
                    // The notification permission prompt, when no step before it took the start.
                    object : UpdateDecision {
                        // Returns false in every case, whatever the prompt does. The work is
                        // launched on the main dispatcher in the activity's lifecycle scope and is
                        // cancelled when that scope ends.
                        override fun tryShow(forced: Boolean): Boolean {
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                // A child coroutine collects postPermissionNavigator's results and
                                // passes them to the router through NavigationStateCollector.
                                // Being a child, it runs beside the permission request and is
                                // cancelled with the outer coroutine.
                                launch { postPermissionNavigator.getResults().collect(NavigationStateCollector(router, postPermissionNavigator)) }
                                postPermissionProvider.askPermissionIfNeeded(false)
                            }
                            return false
                        }
                    },
                ),
            )
        }

        /**
         * One navigator bound to the activity's lifecycle scope. The same instance reaches
         * PostPermissionProvider and the result collector in onboardingStarter.
         */
        val postPermissionNavigator by lazy { NavigatorImpl(activity.lifecycleScope) }

        /**
         * Gets Dispatchers.Main and the shared navigator together with preferences, the start
         * config and the two app configs. The onboarding step above calls askPermissionIfNeeded on
         * it.
         */
        val postPermissionProvider by lazy {
            PostPermissionProvider(
                application.postPermission,
                start.appPrefs,
                Dispatchers.Main,
                start.startConfig,
                postPermissionNavigator,
                start.rhythmConfig,
                application.appConfig,
            )
        }

        /**
         * resourceProvider is passed behind a Provider, so it is built when the handler first asks
         * for it. DeferredDeeplinkProvider reads start.eventSource.value once, when this handler
         * is built.
         */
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

        /**
         * One instance: the wait-condition fragment and StartNavigationWaiter each get it in a
         * list of their own, so both hold the same condition object.
         */
        val firstStartConfigLoadWaitCondition: FirstStartConfigLoadWaitCondition by lazy {
            FirstStartConfigLoadWaitCondition(start.configLoadDeferred, activity.lifecycleScope)
        }

        /**
         * Gets the event bus and analytics getters, the router, the deeplink map and a Provider
         * that makes a new WebUrlDeeplinkHandler on each get. start.rhythmConfig is read through a
         * Provider, so each get sees the current value.
         */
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

        /**
         * The factory is built once, but each Provider calls a factory function, so every get
         * yields a new fragment. All bottom sheet fragments share mainDialogComponentFactory.
         */
        override val fragmentFactory: ScreenFragmentFactory by lazy {
            ScreenFragmentFactory(
                mainFeedFragment = Provider { mainFeedFragment() },
                businessFragment = Provider { businessFragment() },
                feedFragment = Provider { feedFragment() },
                reportFragment = Provider { reportFragment() },
                subscriptionsListFragment = Provider { subscriptionsListFragment() },
                welcomeOnboardingFragment = Provider { welcomeOnboardingFragment() },
                userProfileFragment = Provider { userProfileFragment() },
                collectionsFragment = Provider { collectionsFragment() },
                collectionsFeedFragment = Provider { collectionsFeedFragment() },
                mainBottomSheetDialogFragment = Provider { MainDialogFragment(mainDialogComponentFactory) },
                searchFragment = Provider { searchFragment() },
                updateFragment = Provider { updateFragment() },
                businessProfileFragment = Provider { businessProfileFragment() },
                createPostFragment = Provider { createPostFragment() },
                draftsFragment = Provider { draftsFragment() },
                previewFeedFragment = Provider { previewFeedFragment() },
                businessSearchFragment = Provider { businessSearchFragment() },
                waitConditionFragment = Provider {
                    // startupIntentHandler and router come through Providers, so they are resolved
                    // when the fragment asks for them, not when the factory is built.
                    StartNavigationWaitConditionFragment(
                        listOf(firstStartConfigLoadWaitCondition),
                        Provider { startupIntentHandler },
                        Provider { router },
                    )
                },
                composeFragment = Provider { composeFragment() },
            )
        }

        // Each screen's own view and model components are children of this component: their
        // implementations stand, as generated code, in a Yatagan.kt of the component's package and
        // are built from this component through builder(this).

        val mainDialogComponentFactory: com.yandex.rhythm.bottomsheet.di.MainDialogComponent.Factory by lazy {
            // One factory shared by every MainDialogFragment that fragmentFactory makes; it makes
            // dialog components as children of this one.
            com.yandex.rhythm.bottomsheet.di.Yatagan.MainDialogComponent.builder(this)
        }

        /** Mute state, audio focus and the dispatcher shared by the video lists of this activity. */
        val playerObserverBundle: PlayerObserverBundle by lazy {
            PlayerObserverBundle(PlayerMuteObserver(), AudioFocusManager(application.application), Dispatchers.Main)
        }

        /**
         * Each function here builds a new fragment on every call. Child view and model component
         * builders are made from this component, and view model factories wrap the model builders.
         * The same StubInflater goes to each screen that takes one, and each feed-like screen gets
         * its own new FeedHistogramReporter.
         */
        fun mainFeedFragment() = MainFeedFragment(
            com.yandex.rhythm.feed.impl.main.di.Yatagan.MainFeedFragmentViewComponent.builder(this),
            MainFeedViewModelFactory(com.yandex.rhythm.feed.impl.main.di.Yatagan.MainFeedModelComponent.builder(this)),
            StubInflater,
            FeedHistogramReporter(),
        )

        fun businessFragment() = BusinessFragment(
            com.yandex.rhythm.selfpage.di.Yatagan.BusinessFragmentViewComponent.builder(this),
            BusinessModelViewModelFactory(com.yandex.rhythm.selfpage.di.Yatagan.BusinessModelComponent.builder(this)),
            StubInflater,
            FeedHistogramReporter(),
        )

        /**
         * Only FeedFragment gets three view component builders (linear, grid and compact linear)
         * and playerObserverBundle, so every FeedFragment from this component holds the same
         * bundle instance.
         */
        fun feedFragment() = FeedFragment(
            FeedFragmentViewModelFactory(com.yandex.rhythm.feed.di.Yatagan.FeedFragmentModelComponent.builder(this)),
            FeedViewComponentFactories(
                com.yandex.rhythm.feed.di.linear.Yatagan.LinearFeedFragmentViewComponent.builder(this),
                com.yandex.rhythm.feed.di.grid.Yatagan.GridFeedFragmentViewComponent.builder(this),
                com.yandex.rhythm.feed.di.linear.compact.Yatagan.CompactLinearFeedFragmentViewComponent.builder(this),
            ),
            StubInflater,
            playerObserverBundle,
        )

        /**
         * Report and subscriptions screens take just a component builder and a view model factory,
         * with no inflater or histogram reporter.
         */
        fun reportFragment() = ReportFragment(
            com.yandex.rhythm.report.di.Yatagan.ReportFragmentComponent.builder(this),
            ReportViewModelFactory(com.yandex.rhythm.report.di.Yatagan.ReportModelComponent.builder(this)),
        )

        fun subscriptionsListFragment() = SubscriptionsListFragment(
            com.yandex.rhythm.subscriptions.mvi.di.Yatagan.SubscriptionsListFragmentComponent.builder(this),
            SubscriptionsViewModelFactory(
                com.yandex.rhythm.subscriptions.mvi.di.Yatagan.SubscriptionsListModelComponent.builder(this),
            ),
        )

        /**
         * Uses the general ViewModelFactory over the welcome model builder, where other screens
         * use a factory of their own.
         */
        fun welcomeOnboardingFragment() = WelcomeOnboardingFragment(
            ViewModelFactory(com.yandex.rhythm.onboarding.welcome.di.Yatagan.WelcomeOnboardingModelComponent.builder(this)),
            com.yandex.rhythm.onboarding.welcome.di.Yatagan.WelcomeOnboardingFragmentViewComponent.builder(this),
            StubInflater,
        )

        fun userProfileFragment() = UserProfileFragment(
            UserProfileViewModelFactory(com.yandex.rhythm.profile.user.di.Yatagan.UserProfileModelComponent.builder(this)),
            com.yandex.rhythm.profile.user.di.Yatagan.UserProfileFragmentViewComponent.builder(this),
            StubInflater,
        )

        fun collectionsFragment() = CollectionsFragment(
            com.yandex.rhythm.collections.di.Yatagan.CollectionsFragmentViewComponent.builder(this),
            StubInflater,
            CollectionsViewModelFactory(com.yandex.rhythm.collections.di.Yatagan.CollectionsModelComponent.builder(this)),
        )

        fun collectionsFeedFragment() = CollectionsFeedFragment(
            com.yandex.rhythm.feed.impl.collections.di.Yatagan.CollectionsFeedFragmentViewComponent.builder(this),
            StubInflater,
            CollectionsFeedViewModelFactory(
                com.yandex.rhythm.feed.impl.collections.di.Yatagan.CollectionsFeedModelComponent.builder(this),
            ),
            FeedHistogramReporter(),
        )

        fun searchFragment() = SearchFragment(
            com.yandex.rhythm.search.di.Yatagan.SearchFragmentViewComponent.builder(this),
            SearchViewModelFactory(com.yandex.rhythm.search.di.Yatagan.SearchModelComponent.builder(this)),
            StubInflater,
            FeedHistogramReporter(),
        )

        /**
         * Built from plain dependencies with no child component: update info, toasts, the router
         * and the lifecycle reporter given to this component at creation.
         */
        fun updateFragment() = UpdateFragment(
            start.updateInfoProvider,
            application.toastProvider,
            router,
            mviLifecycleReporter,
        )

        fun businessProfileFragment() = BusinessProfileFragment(
            StubInflater,
            com.yandex.rhythm.profile.business.di.Yatagan.BusinessProfileFragmentViewComponent.builder(this),
            BusinessProfileViewModelFactory(
                com.yandex.rhythm.profile.business.di.Yatagan.BusinessProfileModelComponent.builder(this),
            ),
            FeedHistogramReporter(),
        )

        fun createPostFragment() = CreatePostFragment(
            CreatePostViewModelFactory(com.yandex.rhythm.business.post.create.di.Yatagan.CreatePostModelComponent.builder(this)),
            com.yandex.rhythm.business.post.create.di.Yatagan.CreatePostFragmentViewComponent.builder(this),
            StubInflater,
        )

        fun draftsFragment() = DraftsFragment(
            com.yandex.rhythm.business.post.draft.di.Yatagan.DraftsFragmentViewComponent.builder(this),
            StubInflater,
            DraftsViewModelFactory(com.yandex.rhythm.business.post.draft.di.Yatagan.DraftsModelComponent.builder(this)),
        )

        fun previewFeedFragment() = PreviewFeedFragment(
            com.yandex.rhythm.feed.impl.preview.di.Yatagan.PreviewFeedFragmentViewComponent.builder(this),
            StubInflater,
            PreviewFeedViewModelFactory(com.yandex.rhythm.feed.impl.preview.di.Yatagan.PreviewFeedModelComponent.builder(this)),
        )

        fun businessSearchFragment() = BusinessSearchFragment(
            com.yandex.rhythm.search.business.di.Yatagan.BusinessSearchFragmentViewComponent.builder(this),
            BusinessSearchViewModelFactory(
                com.yandex.rhythm.search.business.di.Yatagan.BusinessSearchModelComponent.builder(this),
            ),
            StubInflater,
        )

        /**
         * The compose screens (route destinations) that the compose host can show.
         */
        val navigationContents: Set<NavigationContent<*>> by lazy {
            // setOf keeps insertion order, and ComposeFragment takes the first content whose route
            // matches, so if two contents share a route the earlier one wins. The debug panel's
            // screen builder takes no parent, while its model component builder takes this.
            setOf(
                AboutScreen(
                    com.yandex.rhythm.onboarding.about.di.Yatagan.ApplicationAboutScreenComponent.builder(this),
                    AboutViewModelFactory(com.yandex.rhythm.onboarding.about.di.Yatagan.ApplicationAboutModelComponent.builder(this)),
                ),
                DebugPanelScreen(
                    com.yandex.rhythm.debug.panel.di.Yatagan.DebugPanelScreenComponent.builder(),
                    DebugPanelViewModelFactory(com.yandex.rhythm.debug.panel.di.Yatagan.DebugPanelModelComponent.builder(this)),
                ),
            )
        }

        /**
         * Each call makes a new host over the same contents set and router; the content it shows
         * follows from its own arguments.
         */
        fun composeFragment() = ComposeFragment(application.navigationHelper, navigationContents, router)

        /**
         * analytics and eventBus are getters over the start object's startConfig and startRouter;
         * many bindings here also take those two objects directly.
         */
        override val analytics: MetricaEventDataFactory get() = start.startConfig

        override val eventBus: MetricaReporter get() = start.startRouter

        /**
         * One ItemBuckets per component, the same one handed to bottomBarViewController.
         */
        override val rxSchedulers: ItemBuckets by lazy { ItemBuckets() }

        /**
         * Told, in this order, when the activity has been created.
         */
        override val logger: ArrayList<ActivityCallback> by lazy {
            // ConfigUpdater and DataCleanerController share start.configHelper.dispatcher.
            // LoginRequestsConsumer gets the router through a Provider, resolved when the consumer
            // asks for it. The autoLoginManager given here is the instance the router holds.
            arrayListOf(
                ConfigUpdater(application.imageLoader, application.configLoader, start.configHelper.dispatcher),
                ActivityToastController(application.toastProvider),
                DataCleanerController(application.dataCleaner, application.imageLoader, start.configHelper.dispatcher),
                application.screenParamsProvider,
                AccountUidToMetricaProvider(application.imageLoader, start.metricaInitializer),
                StartStatusProvider(
                    start.uuidObserver,
                    application.imageLoader,
                    start.startRouter,
                    start.startConfig,
                    application.postPermission,
                ),
                LoginRequestsConsumer(application.loginRequestsProvider, Provider { router }),
                PostPermissionSettingsActivityProvider(application.postPermissionSettingsObserver, application.application, start.startRouter),
                TestIdsReporter(start.featuresProvider, start.startRouter, start.startConfig),
                UnauthorizedAccountsReceiver(application.imageLoader, autoLoginManager),
                // The runtime permissions that the app's services ask for (request code 1, which
                // app/push/PermissionResultListener reads).
                object : ActivityCallback {
                    // The parameter activity hides the component's own activity property, so the
                    // requests go to the activity passed to the callback.
                    override fun onActivityCreated(activity: MainActivity) {
                        // Collected in that activity's lifecycle scope, so collection ends when
                        // the activity is destroyed. Each request's permission list becomes an
                        // array for a single system request.
                        activity.lifecycleScope.launch {
                            application.permissionsRequestsProvider.requests.collect {
                                ActivityCompat.requestPermissions(activity, it.permissions.toTypedArray(), 1)
                            }
                        }
                    }
                },
            )
        }

        /**
         * Told, in this order, each time the activity starts.
         */
        override val appConfig: ArrayList<ActivityStartObserver> by lazy {
            // bottomBarViewController is the instance held by the lazy above.
            // StartNavigationWaiter gets the shared startupIntentHandler and wait condition in a
            // list of its own. VpnAlertController shares the snackbar state and navController.
            arrayListOf(
                NavigationBackStackStartObserver(navController, application.pageFlagUpdateStatement),
                bottomBarViewController,
                StartNavigationWaiter(startupIntentHandler, arrayListOf(firstStartConfigLoadWaitCondition), router),
                VpnAlertController(
                    snackbarState,
                    navController,
                    start.startRouter,
                    start.startConfig,
                    application.vpnAvailableObserver,
                    application.regionAvailabilityObserver,
                ),
            )
        }

        /**
         * Told each time the activity starts and stops. The router clears its last URL through
         * its own observer, which it adds to the activity's lifecycle itself.
         */
        override val handlers: ArrayList<DefaultLifecycleObserver> by lazy {
            // Holds only sessionController, the same instance that startupIntentHandler receives.
            arrayListOf(sessionController)
        }

        /**
         * A getter, not lazy: it returns whatever the application holds, so no initializer is made
         * per component.
         */
        override val windowInsets: ListVideoPlayerManagerInitializer
            get() = application.listVideoPlayerManagerInitializer

        /**
         * Built from the callback passed at creation; bottomBarViewController is the only binding
         * here that takes it.
         */
        val rootViewBinding by lazy { RootViewBinding(callback) }

        /**
         * The activity has no injected members.
         */
        override fun inject() = Unit

        /**
         * Keeps the activityInit from builder and adds the two runtime arguments on each
         * createMainActivityComponent call. Each call makes a separate component with its own lazy
         * bindings.
         */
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
