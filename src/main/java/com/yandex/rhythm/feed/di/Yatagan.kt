/*
 * Wires one feed screen as two graphs: `FeedModelBindings` for the model and `FeedViewBindings`
 * for each fragment view. Each is a set of lazy properties, made on first read and reused
 * afterwards. The model graph runs on its own `SupervisorJob` scope on
 * `Dispatchers.Main.immediate`. In that graph, the config from the feed mode seeds the view state,
 * the view state gives the current feed type to the loaders, and reading `model` pulls in the
 * loaders, the caches and the dependencies it needs. The view graph runs on the fragment view's
 * lifecycle scope. Reading `presenter` builds, in turn, the view controller, the paging
 * controller, the list state manager with every feed type's configuration, and the inflated list
 * layout. The presenter then joins that view controller to `modelBindings.model`.
 */
package com.yandex.rhythm.feed.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.core.ExternalOptional
import app.core.ListenerHub
import app.core.ScreenPaddingsHelper
import app.feed.FeedLinearSnapHelper
import app.feed.FeedViewHolderLocator
import app.feed.FeedViewHolderLocatorHolder
import app.feed.HiddenFeedItemsHolder
import app.feed.IdleStateObserver
import com.yandex.rhythm.feed.di.slider.ListPlayerBindings
import ui.listplayer.PlayerObserverBundle
import app.feed.RecyclerViewStateHolder
import app.feed.SliderStateHolder
import app.feed.paging.FeedDependencies as PagingFeedDependencies
import app.feed.paging.FeedViewController as PagingViewController
import app.feed.paging.ScrollToTopDelegate
import app.framemetrics.FrameMetricsReporter
import app.histogram.FeedHistogramReporter
import app.mvi.BaseMviViewActions
import app.navigation.NavigationProcessing
import app.recyclerview.AsyncDiffUtilAdapter
import app.snackbar.SnackbarController
import com.yandex.rhythm.R
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.rv.AdapterFeedType
import com.yandex.rhythm.feed.impl.rv.FeedAdapterFactory
import com.yandex.rhythm.feed.impl.rv.FeedItemDelegate
import fragment.FeedFragmentItemsInsertCallback
import javax.inject.Provider
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager
import feed.items.FeedItem
import feed3.FeedAction
import feed3.FeedPresenter
import feed3.FeedViewController
import pkg.feed.binding.FeedLayoutBinder
import ui.AspectRatioLimits
import viewbinding.SnappingListBinding
import app.analytics.screen.ScreenReporter
import app.callback.CallbackAdapter
import app.collection3.CollectionErrorReporter
import app.feed.FeedConfig
import app.feed.FeedFilterHolder
import app.feed.FeedRemoteHelper
import app.feed.ImageLoadingCache
import app.feed.NativeAdCache
import app.feed.PostDialogDependencies
import app.feed.RegularFeedLoadersHandler
import app.feed.layout.PageSizeProvider
import app.feed.observers.ImageUpscaleObserver
import app.feed.posts.FeedCacheHolder
import app.feed.posts.FeedCutoff
import app.feed.posts.FeedData
import app.feed.posts.FeedLoader
import app.feed.posts.FeedReducer
import app.feed.posts.FeedRemoteRepository
import app.feed.posts.FeedSources
import app.feed.posts.PageIndex
import app.feed.posts.PostsUpdates
import app.links.LinkNavigator
import app.loader.impl.LoaderMeta
import app.loader.impl.PullToRefreshLoader
import app.loader.impl.ReporterHolder
import app.mvi.ModelViewEvents
import app.mvi.ViewStateStore
import app.navigation.NavigatorImpl
import app.tracker.useractions.PostActionsReporter
import app.tracker.useractions.UserActionDtoMapper
import app.tracker.useractions.UserActionsErrorReporter
import app.tracker.useractions.UserActionsSynchronizer
import collections.data.CollectionsLoader
import com.yandex.rhythm.feed.impl.FeedConfigFactory
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.TtlPolicy
import com.yandex.rhythm.metrica.api.EventData
import date.format.LocaleConfig
import feed.ui.FeedEmptyContent
import feed.ui.FeedEmptyItem
import feed.ui.FeedErrorItem
import feed.ui.FeedReloader
import feed2.ImageBindingErrorReporter
import feed3.FeedAction2
import feed3.FeedPresenter2
import feed3.FeedRecyclerViewState
import feed3.FeedViewState
import feedcore.PostShareContext
import flags.ViewFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import post.media.PostMediaErrorReporter
import tracker.ViewedPostsTracker
import ui.feedTypeName
import ui.locale.LocaleProvider

/**
 * Implementation of the feed fragment's model component, written as the DI library's generated
 * code: a child of the main activity's component, one per feed fragment view model.
 */
@Suppress("unused")
internal sealed class Yatagan {

    class FeedFragmentModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val feedMode: FeedMode,
        val eventData: EventData,
    ) : com.yandex.rhythm.feed.di.FeedFragmentModelComponent {

        /**
         * The returned factory captures `activity`. Every `create` call builds a separate
         * component with its own `FeedModelBindings`, so two calls with the same mode get two
         * independent models.
         */
        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.feed.di.FeedFragmentModelComponent.Factory =
                object : com.yandex.rhythm.feed.di.FeedFragmentModelComponent.Factory {
                    // `mode` becomes the component's `feedMode`, which selects the feed config,
                    // the filter and the cache policy further down.
                    override fun create(mode: FeedMode, eventData: EventData) =
                        FeedFragmentModelComponent(activity, mode, eventData)
                }
        }

        /** The model's graph; the main feed's model component builds the same one. */
        val bindings: FeedModelBindings by lazy { FeedModelBindings(activity, feedMode, eventData) }

        /**
         * The first read of either property creates `bindings`; both properties then read from
         * that same graph.
         */
        override val config: FeedConfig get() = bindings.config

        override val model: FeedPresenter2 get() = bindings.model
    }
}

/**
 * Everything one feed model needs, made on first use and kept for the model's lifetime: the feed
 * settings of its mode, its loaders over the post cache and the network, and the model itself.
 */
internal class FeedModelBindings(
    val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
    val feedMode: FeedMode,
    val eventData: EventData,
) {
    /**
     * Getters, so the application and start components are read from `activity` on each use and
     * not stored.
     */
    private val application get() = activity.application
    private val start get() = activity.start

    /** Cancelled with the model when the view model is cleared. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Shares `scope` with the model, so navigation work stops when that scope is cancelled.
     */
    val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

    /**
     * The same reloader instance goes into the error and empty items of `config` and into the
     * model. A reload from either the error item or the empty item therefore reaches the model's
     * reloader.
     */
    val feedReloader: FeedReloader by lazy { FeedReloader(scope) }

    val config: FeedConfig by lazy {
        // Built from `feedMode` alone; `viewState`, `loader`, `feedDependencies` and the model all
        // read this one instance.
        FeedConfigFactory(
            FeedErrorItem(feedReloader),
            FeedEmptyContent(feedMode, navigator),
            FeedEmptyItem(feedReloader, navigator),
        ).createConfig(feedMode)
    }

    /**
     * One filter per mode, shared by the loaders, the image cache and the model. The view's
     * delegates reach it through `modelBindings.filterHolder`.
     */
    val filterHolder: FeedFilterHolder by lazy { FeedFilterHolder(feedMode) }

    /**
     * A single reporter instance is used by the remote helper, the image cache and the model.
     */
    val errorReporter: ImageBindingErrorReporter by lazy { ImageBindingErrorReporter(start.startRouter) }

    /** The feed's state; the loaders read the shown feed type from it. */
    val viewState: ViewStateStore<FeedViewState> by lazy {
        // The first state has no items and `isLoading` set to true. Its list state is seeded from
        // `config.feedType` and `config.targetPostId`, so the first feed type shown is the
        // config's. Building this store therefore also builds `config`.
        ViewStateStore(
            FeedViewState(
                items = emptyList(),
                isSavingVideo = false,
                isSavingImage = false,
                isLoadingItems = false,
                isDeletingItem = false,
                isLoading = true,
                domainItems = emptyMap(),
                feedScrollInfo = null,
                feedToken = null,
                modelSession = null,
                emptyContent = null,
                feedSession = null,
                loadersState = null,
                recyclerViewState = FeedRecyclerViewState(config.feedType, config.targetPostId, null),
                showLoadingErrorMessage = false,
            ),
            scope,
        )
    }

    val feedTypeProvider: RegularFeedLoadersHandler.FeedTypeProvider by lazy {
        // Reads the flow's current value on every call, so the loaders follow later feed type
        // changes rather than the type at creation. The first call builds `viewState`.
        RegularFeedLoadersHandler.FeedTypeProvider { viewState.getFlow().value.recyclerViewState.feedType }
    }

    val limitsProvider: RegularFeedLoadersHandler.LimitsProvider by lazy {
        // The limit is derived from whichever feed type `feedTypeProvider` reports at the moment
        // `getLimit` is called.
        RegularFeedLoadersHandler.LimitsProvider(feedTypeProvider)
    }

    val postsUpdates: PostsUpdates by lazy {
        // Merges the application's post, search, deletion, collection, business and filter change
        // sources into one `updates` stream, which `FeedReducer` applies to loaded pages.
        PostsUpdates(
            application.postReactionStateObserver,
            ImageUpscaleObserver(),
            application.searchStateHolder,
            application.postsDeleteObserver,
            application.feedEventChannels,
            application.businessesUpdatesSource,
            application.collectionPostObserver,
            application.feedFilterStore,
        )
    }

    val feedRemoteHelper: FeedRemoteHelper by lazy {
        // This reporter is used only by the user-actions synchronizer below. Remote request errors
        // go to `errorReporter` instead.
        val actionsErrorReporter = UserActionsErrorReporter(start.startRouter)
        // A single helper handles posts, collections and search requests. The synchronizer gets
        // `Dispatchers.IO` and `Dispatchers.Default`, both of which it uses.
        FeedRemoteHelper(
            application.postsApi,
            errorReporter,
            UserActionsSynchronizer(
                application.postsApi,
                application.databaseProvider,
                application.imageLoader,
                Dispatchers.IO,
                Dispatchers.Default,
                UserActionDtoMapper(LocaleConfig(LocaleProvider())),
                actionsErrorReporter,
            ),
            application.collectionsApi,
            application.feedSearchApi,
        )
    }

    /**
     * Pages of the feed: first from the post cache (within the mode's cache lifetime; a mode that
     * may not use the cache gets an already expired one), then from the server, which stores them
     * in the cache.
     */
    val loader by lazy {
        // The filter is read once here. The local loader, the remote repository, the reducer and
        // the loader meta then share the same filter instance for the loader's lifetime.
        val filter = filterHolder.filter
        val feedPostCache = application.feedPostCache
        // The safe cast yields null for any strategy other than `TtlPolicy.Allowed`, and the elvis
        // then substitutes a lifetime of 0L. An `Allowed` policy passes through unchanged.
        val cachePolicy = config.cacheStrategy as? TtlPolicy.Allowed ?: TtlPolicy.Allowed(0L)
        // The page limit is a lambda, so a pull-to-refresh uses the limit of the feed type shown
        // at that moment. Preloading from the cache is pending only when `cachePreloadingSize` is
        // above 0. For example, a size of 0 gives `preloadPending` false, although `FeedCutoff` is
        // still built. Each next page is anchored on the previous page's `nextPostsLink`.
        PullToRefreshLoader(
            localRepository = FeedLoader(feedPostCache, filter, cachePolicy),
            remoteRepository = FeedRemoteRepository(feedPostCache, feedRemoteHelper, filter, application.databaseProvider),
            emptyDataProvider = { FeedData(emptyMap(), PageIndex.Loadable.FirstLoad, Any()) },
            anchorCalculator = { data: FeedData -> data.nextPostsLink },
            merger = ViewFactory(),
            pullToRefreshLimitProvider = { limitsProvider.getLimit() },
            updater = FeedReducer(postsUpdates.updates, feedPostCache, application.businessProfileCacheHelper, filter),
            scope = scope,
            reporter = ReporterHolder(start.startRouter),
            preloadPending = config.cachePreloadingSize > 0,
            cachePreloader = FeedCutoff(config.targetPostId, config.cachePreloadingSize, config.filterPostsBeforeTarget),
            loaderMeta = LoaderMeta(filter.feedTypeName),
        )
    }

    val feedLoadersHandler: RegularFeedLoadersHandler by lazy {
        // Collections are loaded on `Dispatchers.IO`. This loader is reached only through the
        // wrapper passed to the handler below.
        val collectionsLoader = CollectionsLoader(
            Dispatchers.IO,
            application.collectionsApi,
            application.collectionsCacheHelper,
            start.appPrefs,
            application.imageLoader,
            CollectionErrorReporter(start.startRouter, PostMediaErrorReporter(start.startRouter)),
            application.collectionReactionStateHelper,
            application.collectionsUpdates,
        )
        // The same cache instance feeds the image preloader and the dismiss handler, so
        // `cancelAll` can stop the requests the preloader started.
        val imageCache = ImageLoadingCache(application.analytics, errorReporter, filterHolder)
        // The pager state starts as null. The loaders, the feed type and the limits all come from
        // the properties above, so building the handler also builds `loader` and `viewState`.
        RegularFeedLoadersHandler(
            loader = loader,
            scope = scope,
            feedTypeProvider = feedTypeProvider,
            limitsProvider = limitsProvider,
            imagePreloader = RegularFeedLoadersHandler.ImagePreloader(imageCache, limitsProvider),
            pagerStateSource = MutableStateFlow<RegularFeedLoadersHandler.Pager?>(null),
            collectionsLoader = object : RegularFeedLoadersHandler.CollectionsLoader {
                // The handler's `load` is mapped to the collections loader's `preload`.
                override suspend fun load() = collectionsLoader.preload()
            },
            // Leaving the feed stops the image requests it started.
            dismissHandler = RegularFeedLoadersHandler.DismissHandler { imageCache.cancelAll() },
        ).also { handler ->
            // The data cleaner's wipe (at a sign-in) leaves the shown posts out of the cache, so
            // the feed loads them again.
            scope.launch { application.dbComplicatedChangeObserver.changes.collect { handler.reload() } }
        }
    }

    /** The status dialogs' and the loaders' view of this feed. */
    val feedDependencies: com.yandex.rhythm.feed.impl.FeedDependencies by lazy {
        val feedPostCache = application.feedPostCache
        // Used below as the model's `postStatusDialogNavigator`. It is built over the same cache,
        // navigator, config and scope as the loader. Its page sizes are read through `viewState`.
        com.yandex.rhythm.feed.impl.FeedDependencies(
            currentFeedMode = feedMode,
            navigator = navigator,
            linkNavigator = LinkNavigator(navigator),
            scope = scope,
            baseEventData = eventData,
            feedConfig = config,
            feedCacheHelper = feedPostCache,
            merger = ViewFactory(),
            postsUpdates = postsUpdates,
            businessProfileCacheHelper = application.businessProfileCacheHelper,
            feedRemoteRepositoryFactory = FeedSources(application.databaseProvider, feedRemoteHelper, feedPostCache),
            feedLocalRepositoryFactory = FeedCacheHolder(feedPostCache),
            reporter = ReporterHolder(start.startRouter),
            feedLoadingProperties = PageSizeProvider(CallbackAdapter(0, viewState)),
        )
    }

    val model: FeedPresenter2 by lazy {
        // The actions saver is read once and shared by the share context, the post actions
        // reporter and the viewed posts tracker.
        val actionsSaver = application.actionsSaverHolder.actionsSaver
        // Reading `model` builds most of this graph through its arguments: the loaders handler
        // (and with it `loader` and `viewState`), `feedDependencies`, `config`, `filterHolder` and
        // `navigator`. `feedAdsCache` is a new cache per model, and the linear list's ad delegate
        // reads it through `modelBindings.model`. View events and view state share `scope`.
        FeedPresenter2(
            feedLoadersHandler = feedLoadersHandler,
            feedConfig = config,
            feedMode = feedMode,
            postReactionStateHelper = application.postReactionStore,
            toastProvider = application.toastProvider,
            baseEventData = eventData,
            postsDeleteHelper = application.postsDeleteHelper,
            accountManager = application.imageLoader,
            applicationActivityCallbackDispatcher = application.appConfig,
            subscriptionsCacheHelper = application.subscriptionsCacheHelper,
            postShareHelper = PostShareContext(start.startRouter, actionsSaver),
            feedConditionsResolver = application.postStateResolver,
            bottomNavBarHomeSecondActivationObserver = application.navbarObserver,
            feedFragmentFilterProvider = filterHolder,
            onboardingCategoriesObserver = application.onboardingCategoriesObserver,
            collectionPostHelper = application.collectionPostsRepository,
            tracker = PostActionsReporter(actionsSaver),
            viewedPostsTracker = ViewedPostsTracker(actionsSaver),
            splashScreenKeepCondition = application.splashScreenKeepCondition,
            feedReloader = feedReloader,
            preferences = start.appPrefs,
            reporter = start.startRouter,
            errorReporter = errorReporter,
            postStatusDialogNavigator = feedDependencies,
            postMenuOptionsProvider = app.feed.FeedDependencies(application.imageLoader, config, application.postStateResolver),
            postsDeleteObserver = application.postsDeleteObserver,
            mainDispatcher = Dispatchers.Main,
            scope = scope,
            viewEvents = ModelViewEvents<FeedAction2>(scope),
            viewState = viewState,
            screenReporter = ScreenReporter(start.startRouter, eventData),
            loginActionHelper = application.loginActionHelper,
            filterProvider = filterHolder,
            feedTypeProvider = feedTypeProvider,
            collectionsCacheHelper = application.collectionsCacheHelper,
            feedAdsCache = NativeAdCache(),
            feedAdAvailableFeatureFlag = features.AdFeedFlag(start.featuresProvider, start.startRouter),
            postDialogNavigator = PostDialogDependencies(navigator, eventData, scope),
            navigator = navigator,
        )
    }
}

/**
 * What every feed view component (linear, grid, compact linear) builds the same way for one
 * fragment view: the list layout inside the fragment's container, the list's state manager over
 * the list configurations of all feed types (the view switches between them when the shown feed
 * type changes), the view controller and the presenter that joins it to the model. The grid's
 * layout starts with [gridSpanCount] columns; the linear feed's videos play through
 * [playerObserverBundle].
 */
internal class FeedViewBindings(
    val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
    val fragment: FeedFragment,
    val view: View,
    val savedState: ExternalOptional<Bundle>,
    val modelBindings: FeedModelBindings,
    val playerObserverBundle: PlayerObserverBundle,
    private val gridSpanCount: Int,
) {
    /**
     * Getters, so these are read from `activity` on each use.
     */
    val application get() = activity.application
    val start get() = activity.start

    /**
     * Each read calls `viewLifecycleOwner`, which the Fragment API allows only while the fragment
     * has a view.
     */
    val viewScope: LifecycleCoroutineScope get() = fragment.viewLifecycleOwner.lifecycleScope

    val viewLifecycle: LifecycleRegistry get() = fragment.viewLifecycleOwner.lifecycle as LifecycleRegistry

    /** The feed list's layout, added to the fragment's container. */
    val binding: SnappingListBinding by lazy {
        // `view` must be a `ViewGroup`; the list is placed inside it.
        val container = view as ViewGroup
        // Inflated with `attachToRoot` false so the container's layout params apply. The next line
        // then adds it once, as this lazy block runs only once per bindings.
        val listView = LayoutInflater.from(container.context).inflate(R.layout.fragment_snapping_list, container, false)
        container.addView(listView)
        // The first read of `binding` both inflates the list and adds it to the container.
        FeedLayoutBinder.bind(listView)
    }

    /**
     * Actions are sent on the view's lifecycle scope, so they stop with the fragment's view.
     */
    val viewActions: BaseMviViewActions<FeedAction> by lazy { BaseMviViewActions(viewScope) }

    /**
     * One hub shared by the paging controller, the view controller and the presenter.
     */
    val fragmentViewCallbackDispatcher: ListenerHub by lazy { ListenerHub() }

    /**
     * The same snap helper goes to the list state manager and the paging controller.
     */
    val feedLinearSnapHelper: FeedLinearSnapHelper by lazy { FeedLinearSnapHelper() }

    /**
     * Built from the start component's config and shared by every delegate and by the paging
     * controller.
     */
    val aspectRatioLimits: AspectRatioLimits by lazy { AspectRatioLimits(start.rhythmConfig) }

    /**
     * Shared by the slider delegate and the view controller.
     */
    val sliderStateHolder: SliderStateHolder by lazy { SliderStateHolder() }

    /**
     * The slider delegate and the view controller share this holder for the selected video.
     */
    val hiddenFeedItemsHolder: HiddenFeedItemsHolder by lazy { HiddenFeedItemsHolder() }

    /**
     * The same reporter goes to the histogram delegate, the slider delegate and the view
     * controller.
     */
    val feedHistogramReporter: FeedHistogramReporter by lazy { FeedHistogramReporter() }

    /**
     * A per-view instance, separate from the model's reporter but writing to the same actions
     * saver.
     */
    val tracker: PostActionsReporter by lazy { PostActionsReporter(application.actionsSaverHolder.actionsSaver) }

    /** The player that plays the videos of the linear feed's posts on screen, one at a time. */
    val playerBindings: ListPlayerBindings by lazy { ListPlayerBindings(this, playerObserverBundle, IdleStateObserver()) }

    val screenPaddingsHelper: ScreenPaddingsHelper by lazy {
        ScreenPaddingsHelper(activity.bottomBarConfigurationProvider, fragment)
    }

    /**
     * First read builds every feed type's configuration at once, including the linear feed's
     * player bindings. The grid starts with `gridSpanCount` columns.
     */
    val recyclerViewStateManager: FeedRecyclerViewStateManager by lazy {
        // The state manager restores from `savedState` and works on the view lifecycle and scope.
        FeedRecyclerViewStateManager(
            binding.recyclerView,
            savedState,
            viewLifecycle,
            viewScope,
            listConfigurations(playerBindings, gridSpanCount),
            feedLinearSnapHelper,
            activity.systemInsetsProvider,
            activity.bottomBarConfigurationProvider,
            modelBindings.config,
        )
    }

    val pagingViewController: PagingViewController by lazy {
        // `recyclerViewStateManager` is passed in two argument positions, so the paging controller
        // uses one instance for both roles.
        PagingViewController(
            binding.recyclerView,
            activity.activity,
            viewActions,
            modelBindings.config,
            recyclerViewStateManager,
            fragment,
            fragmentViewCallbackDispatcher,
            recyclerViewStateManager,
            application.userActionSourceObserver,
            feedLinearSnapHelper,
            aspectRatioLimits,
            binding,
            screenPaddingsHelper,
        )
    }

    val viewController: FeedViewController by lazy {
        // Building this also builds the paging controller, the state manager, all list
        // configurations and the layout.
        FeedViewController(
            viewLifecycleScope = viewScope,
            activity = activity.activity,
            mviViewActions = viewActions,
            feedRecycler = binding.recyclerView,
            feedViewCreatedDelegate = pagingViewController,
            fragmentViewCallbackDispatcher = fragmentViewCallbackDispatcher,
            feedRenderDelegate = PagingFeedDependencies(
                ScrollToTopDelegate(binding.recyclerView, recyclerViewStateManager, fragment),
                modelBindings.config,
                viewActions,
                recyclerViewStateManager,
                fragment,
                binding,
                activity.mviLifecycleReporter,
                modelBindings.feedMode,
            ),
            lifecycle = viewLifecycle,
            feedScrolledTillCalculator = RecyclerViewStateHolder(recyclerViewStateManager),
            feedSliderScrollObserver = sliderStateHolder,
            viewProvider = FeedViewHolderLocatorHolder(FeedViewHolderLocator(binding.recyclerView, recyclerViewStateManager)),
            feedViewSelectedVideoObserver = hiddenFeedItemsHolder,
            feedRecyclerViewStateManager = recyclerViewStateManager,
            tracker = tracker,
            snackbarController = SnackbarController(activity.snackbarState, fragment),
            eventData = modelBindings.eventData,
            reporter = start.startRouter,
            fragment = fragment,
            feedHistogramReporter = feedHistogramReporter,
            frameMetricsReporter = FrameMetricsReporter(),
            binding = binding,
            mviDrawEventsTracker = activity.mviLifecycleReporter,
            feedMode = modelBindings.feedMode,
        )
    }

    /** The feed's view scope as the fragment sees it. */
    val presenter: FeedPresenter by lazy {
        // The model comes from `modelBindings`, shared with the model component.
        // `modelBindings.navigator` is passed twice to the navigation processing.
        FeedPresenter(
            modelBindings.model,
            NavigationProcessing(activity.router, modelBindings.navigator, modelBindings.navigator),
            viewController,
            fragmentViewCallbackDispatcher,
        )
    }

    /** Builds every list configuration's adapter; no delegate is common to all of them. */
    private val adapterFactory: FeedAdapterFactory by lazy {
        // The state manager is passed through a `Provider` and read only when items are inserted.
        // This matters because the adapters are built inside the state manager's own lazy
        // initializer, through `listConfigurations` and `createAdapter`. Reading
        // `recyclerViewStateManager` directly here would re-enter that unfinished lazy.
        FeedAdapterFactory(
            arrayListOf(),
            FeedFragmentItemsInsertCallback(Provider { recyclerViewStateManager }, binding.recyclerView),
            viewScope,
        )
    }

    /**
     * A list adapter over [delegates] (each delegate's view type is the one it gives for the combined
     * feed), fed by the view controller's item updates.
     */
    fun createAdapter(delegates: List<FeedItemDelegate<*, *>>): AsyncDiffUtilAdapter<FeedItem> =
        adapterFactory.createAdapter(AdapterFeedType.ALL, delegates)
}
