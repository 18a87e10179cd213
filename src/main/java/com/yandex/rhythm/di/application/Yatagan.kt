/*
 * Wires the app's object graph by hand on two levels: a root component built from the application,
 * and an application component built from that root. The root owns config loading, metrics, JSON,
 * request bookkeeping and feature flags. The application component owns the HTTP clients,
 * accounts, database and the feed, collection and post services. Nearly every binding is a Kotlin
 * lazy property, built on first read and at most once per component instance, and other bindings
 * reach it just by reading the property, so the read order is the construction order. Where two
 * bindings need each other, one side gets a Provider lambda instead of the value. The cycle then
 * closes only when that lambda is invoked, after both are built.
 */
package com.yandex.rhythm.di.application

import account.AccountCacheHelper
import account.AccountStateReader
import account.LoginActionHelper
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.account.AccountDataStorage
import app.account.AccountManagerImpl
import app.account.PassportWarmUp
import app.backend.BackendUrlProvider
import app.collections.dao.DataCleaner
import app.collection3.CollectionErrorReporter
import app.core.ScreenParamsProvider
import app.collections.dao.DatabaseProvider
import app.navigation.NavigationConfigMap
import app.navigation.NavigationHelper
import app.permissions.PermissionsRequestsProvider
import app.push.DeniedPermissionStatusProvider
import app.push.PermissionStatusProvider
import app.push.PostPermission
import app.push.PostPermissionSettingsObserver
import com.yandex.rhythm.core.ToastProvider
import app.config.ConfigLoadDeferred
import app.config.RhythmConfig
import app.core.ActivityResultBus
import app.core.AppInfoProvider
import app.core.FragmentHost
import app.core.LifecycleListeners
import app.core.LoginRequestsProvider
import app.core.PageFlagUpdateStatement
import app.database.DatabaseBuilderProvider
import app.di.OptionalValue
import app.di.ScopedProvider
import app.feed.PostIdEmitter
import app.feed.PostReactionStore
import app.feed.PostStateHolder
import app.feed.PostStateResolver
import app.feed.SavedPostsCountObserver
import app.features.FeaturesProvider
import app.features.FeaturesStorage
import app.histogram.HistogramReporter
import app.image2.CoilImageLoader
import app.image2.CoilImageLoaderFactory
import app.metrica.DeviceIdObserver
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.metrica.MetricaUuidObserver
import app.metrics.MviReportingContext
import app.metrics.MviTimestamps
import app.metrics.StartupInfoCollector
import app.navbar.BottomNavBarStackHelper
import app.network.api.CollectionsApi
import app.network.api.PostsApi
import app.network.api.UsersApi
import app.tracker.useractions.UserActionEventSourceMapper
import app.tracker.useractions.UserActionsSourceObserver
import app.tracker.useractions.UserActionsErrorReporter
import app.collections.post.CollectionPostsDeleteHelper
import app.collections.post.CollectionPostObserver
import app.collections.post.CollectionPostsRepository
import app.feed.CommentStateHolder
import app.feed.FeedFilterStore
import app.feed.PostsDeleteHelper
import app.tracker.useractions.PostActionsReporter
import media.post.CreatingMediaItemHelper
import savepost.ui.SavingPostFavouriteResultObserver
import collections.data.CollectionCache
import collections.data.CollectionEventEmitter
import collections.data.CollectionReactionStateHelper
import collections.data.CollectionsCacheHelper
import feed2.ImageBindingErrorReporter
import post.media.PostMediaErrorReporter
import app.network.call.NetworkInterceptors
import app.network.call.RequestBuilderFactory
import app.network.call.RequestInfoCallAdapterFactory
import app.network.call.RequestInfoStorage
import app.network.retrofit.RetrofitApiFactory
import app.prefs.AppPrefs
import app.reporting.Reporter
import app.startup2.ConfigErrorReporter
import app.startup2.ConfigHelper
import app.startup2.ConfigLoader
import app.startup2.StartUpConfigLoader
import business.profile.UserDtoMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.passport.api.Environment2
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.internal.entities.Partitions
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.db.Database
import com.yandex.rhythm.di.fragmentfactory.ActivityInitComponent
import com.yandex.rhythm.network.adapter.EventTypeAdapter
import com.yandex.rhythm.network.adapter.PostContentAdapter
import com.yandex.rhythm.network.model.feed.PostContentDto
import com.yandex.rhythm.network.model.feed.UserActionDto
import com.yandex.rhythm.network.retrofit.api.BusinessRetrofitApi
import com.yandex.rhythm.network.retrofit.api.CollectionsRetrofitApi
import com.yandex.rhythm.network.retrofit.api.FeedRetrofitApi
import com.yandex.rhythm.network.retrofit.api.MediaRetrofitApi
import com.yandex.rhythm.network.retrofit.api.ProfileRetrofitApi
import com.yandex.rhythm.network.retrofit.api.SearchRetrofitApi
import com.yandex.rhythm.network.retrofit.api.StartUpRetrofitApi
import com.yandex.rhythm.network.retrofit.api.SubscriptionsRetrofitApi
import com.yandex.rhythm.network.api.BusinessApi
import com.yandex.rhythm.feed.impl.FeedPostCache
import app.availability.RegionAvailabilityObserver
import app.availability.VpnAvailableObserver
import app.businesses.BusinessesUpdatesSource
import app.chooser3.ChooserConverter
import app.coroutines.CoroutineDispatchers
import app.feed.FeedEventChannels
import app.feed.FeedStateHolder
import app.feed.HiddenFeedItemInteractor
import app.feed.PostMapper
import app.feed.SearchStateHolder
import app.feed.SubscriptionsCacheHelper
import app.media.MediaUploader
import app.media.VideoThumbnailLoader
import app.network.api.FeedSearchApi
import app.network.api.SubscriptionsApi
import app.tracker.useractions.ActionsSaverHolder
import app.tracker.useractions.UserActionsSaver
import author.PostAuthorCacheHelper
import business.profile.BusinessProfileCacheHelper
import collections.data.CollectionsEventBus
import collections.data.CollectionsUpdates
import date.format.LocaleConfig
import onboarding.welcome.OnboardingCategoriesObserverImpl
import post.products.PostProductsDimens
import component.ComponentCreatedListener
import debug.FeaturesDebugStorage
import db.DbComplicatedChangeObserver
import debugpanel.KeyboardUtils
import dispatchers.CoroutineDispatcherHolder
import errors.ErrorReporter
import events.EventSource
import experiments.LocalExperimentManager
import featureflag.FeatureFlag
import features.AdFeedFlag
import features.AdminAvailableFlag
import features.NewCollectionsDesignFlag
import features.ProductPostFlag
import features.PublicCollectionsFlag
import holder.ListPlayerManagerHolder
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import lifecycle.SplashScreenKeepCondition
import listmanager.ListYandexPlayerManager
import metrica.MetricaDeferredDeeplinkLoader
import metrica.MetricaInitializerImpl
import metrica.MetricaPulseActivator
import metrica.MetricaReporterHolder
import metrica.MviEventsReporterDelegate
import network.interceptor.AppInfoInterceptor
import network.interceptor.AuthInterceptor
import navbar.NavbarObserver
import network.interceptor.EmptyBodyInterceptor
import network.interceptor.ErrorsInterceptor
import network.interceptor.RequestInfoInterceptor
import okhttp3.OkHttpClient
import onboarding.update.UpdateInfoProviderImpl
import ui.blur.CachedResult
import ui.listplayer.ListVideoPlayerManagerInitializer
import ui.locale.LocaleProvider

/**
 * Implementations of the application's root and application components, written as the DI
 * library's generated code: one instance per component of every scoped binding, made on first
 * use.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * The root component: what the application needs while it is being created.
     */
    class ApplicationStartComponent(
        val application: RhythmApplication,
    ) : com.yandex.rhythm.di.application.ApplicationStartComponent {

        /**
         * Each call returns a new factory, and each factory call builds a separate root with its
         * own lazy values, so two roots never share instances.
         */
        companion object {
            @JvmStatic
            fun builder(): com.yandex.rhythm.di.application.ApplicationStartComponent.Factory =
                ComponentFactoryImpl()
        }

        /**
         * Wraps a Handler on the main Looper, so coroutines resumed on it run on the main thread.
         * The startup collector, the image loader, the pulse activator and the player initializer
         * all receive this one instance.
         */
        val mainDispatcher by lazy { Handler(Looper.getMainLooper()).asCoroutineDispatcher() }
        val appInfoProvider by lazy { AppInfoProvider(application) }
        val metricaReporterHolder by lazy { MetricaReporterHolder(application) }
        val mviTimestamps by lazy { MviTimestamps() }
        val startupInfoCollector by lazy { StartupInfoCollector(mainDispatcher) }
        /**
         * Built over the same collector and timestamps that mviDependencies and the pulse
         * activator get, so all of them read and write one shared set of startup marks.
         */
        val histogramReporter by lazy { HistogramReporter(startupInfoCollector, mviTimestamps) }
        val uuidObserver by lazy { MetricaUuidObserver() }
        val deviceIdObserver by lazy { DeviceIdObserver() }
        /**
         * One instance reaches both StartUpConfigLoader and, wrapped in OptionalValue,
         * FeaturesProvider, which ties the features' state to the config loader's progress.
         */
        val configLoadDeferred by lazy { ConfigLoadDeferred() }
        val appPrefs by lazy { AppPrefs(application) }
        val rhythmConfig by lazy { RhythmConfig(application, KeyboardUtils()) }
        /**
         * Derived from rhythmConfig. The startup loader and the Retrofit factory both read it, so
         * startup and regular API calls resolve against the same base.
         */
        val backendUrlProvider by lazy { BackendUrlProvider(rhythmConfig) }

        /**
         * The app's JSON reader and writer: post contents by their type, user action types by their
         * codes, everything else by the Kotlin classes' own names.
         */
        val moshi: Moshi by lazy {
            // The content adapter gets a lambda rather than the instance because the instance does
            // not exist until build() returns. The lambda reads the lazy value later, when the
            // adapter runs. If the adapter invoked it during build(), the reentrant lock would let
            // the same thread run this initializer again and recurse. Moshi tries added adapters
            // in the order they were added, so the two type-specific ones win over the reflective
            // Kotlin factory added last.
            Moshi.Builder()
                .add(PostContentDto::class.java, PostContentAdapter { moshi })
                .add(UserActionDto.EventType::class.java, EventTypeAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
        }
        /**
         * One store shared by the call adapter factory, RequestInfoInterceptor and
         * ErrorsInterceptor, so data one of them records about a request can be read by the
         * others.
         */
        val requestInfoStorage by lazy { RequestInfoStorage() }
        val callAdapterFactory by lazy { RequestInfoCallAdapterFactory(requestInfoStorage) }
        /**
         * The shared OkHttp client adds three of these interceptors, in this order. The startup
         * config loader receives the whole bundle.
         */
        val networkInterceptors by lazy {
            NetworkInterceptors(
                AppInfoInterceptor(appInfoProvider, LocaleProvider()),
                EmptyBodyInterceptor(),
                RequestInfoInterceptor(requestInfoStorage),
                RequestBuilderFactory(),
            )
        }
        /**
         * Reads the same prefs, app info and Moshi instance as the rest of the graph and works on
         * the IO dispatcher.
         */
        val updateInfoProvider by lazy { UpdateInfoProviderImpl(appPrefs, appInfoProvider, moshi, Dispatchers.IO) }
        /**
         * Reading featuresProvider here forces FeaturesProvider to be built if it does not exist
         * yet. The same helper is passed to both the root's startup loader and the application
         * component's ConfigLoader.
         */
        val configHelper by lazy {
            ConfigHelper(
                featuresProvider,
                updateInfoProvider,
                rhythmConfig,
                startRouter,
                startConfig,
                ConfigErrorReporter(startRouter),
                Dispatchers.IO,
            )
        }
        /**
         * Each flag is built over featuresProvider, while FeaturesProvider gets this list only
         * through a Provider lambda. That lambda breaks the cycle: the provider can be built
         * first, and the list is built when the lambda is first invoked. If FeaturesProvider's
         * constructor invoked it, the two initializers would recurse into each other.
         */
        val featureFlags: List<FeatureFlag<*>> by lazy {
            listOf(
                PublicCollectionsFlag(featuresProvider),
                ProductPostFlag(featuresProvider),
                NewCollectionsDesignFlag(featuresProvider),
                AdminAvailableFlag(featuresProvider),
                AdFeedFlag(featuresProvider, startRouter),
            )
        }

        override val startConfig: MetricaEventDataFactory by lazy { MetricaEventDataFactory() }

        /**
         * Every Reporter and error reporter built in either component, plus ErrorsInterceptor and
         * several stores, is handed this single instance.
         */
        override val startRouter: MetricaReporter by lazy { MetricaReporter(appInfoProvider, metricaReporterHolder) }

        /**
         * Not lazy, and it caches nothing: each createApplicationComponent() call builds a fresh
         * ApplicationComponent. Every component built this way shares this root's bindings.
         */
        override val applicationComponentFactory: com.yandex.rhythm.di.application.ApplicationComponent.Factory =
            object : com.yandex.rhythm.di.application.ApplicationComponent.Factory {
                override fun createApplicationComponent() = ApplicationComponent(this@ApplicationStartComponent)
            }

        /**
         * Bundles the same collector, timestamps and histogram reporter held by this root with a
         * delegate built just for this bundle.
         */
        override val mviDependencies: MviReportingContext by lazy {
            MviReportingContext(MviEventsReporterDelegate(), startupInfoCollector, mviTimestamps, histogramReporter)
        }

        /**
         * Always holds a loader. It takes the shared Moshi, URL provider, call adapter factory and
         * interceptor bundle, and completes the shared configLoadDeferred through configHelper or
         * directly.
         */
        override val configLoader: OptionalValue<StartUpConfigLoader> by lazy {
            OptionalValue(
                StartUpConfigLoader(
                    moshi,
                    backendUrlProvider,
                    callAdapterFactory,
                    networkInterceptors,
                    configHelper,
                    configLoadDeferred,
                    Dispatchers.IO,
                    startRouter,
                    startConfig,
                ),
            )
        }

        /**
         * Receives the two observers held by this root, so other bindings that read uuidObserver
         * or deviceIdObserver see what this initializer reports.
         */
        override val metricaInitializer: MetricaInitializerImpl by lazy {
            MetricaInitializerImpl(application, uuidObserver, deviceIdObserver, appInfoProvider)
        }

        /**
         * Always holds a loader that reports through startRouter and startConfig and works on the
         * IO dispatcher.
         */
        override val eventSource: OptionalValue<EventSource> by lazy {
            OptionalValue(MetricaDeferredDeeplinkLoader(startRouter, startConfig, Dispatchers.IO))
        }

        /**
         * Its storage, experiment manager, debug storage and error reporter are built inline, so
         * nothing else in the graph holds those instances.
         */
        override val featuresProvider: FeaturesProvider by lazy {
            FeaturesProvider(
                FeaturesStorage(application),
                Provider { featureFlags },
                LocalExperimentManager(application),
                FeaturesDebugStorage(application),
                ErrorReporter(startRouter),
                Dispatchers.IO,
                OptionalValue(configLoadDeferred),
            )
        }

        /**
         * Built on first read, either by passportWarmUp or when AccountManagerImpl invokes its
         * Provider. Building AccountManagerImpl alone therefore does not force it.
         */
        val passportApi by lazy { Passport.createPassportApi(application) }

        /**
         * Shares passportApi with AccountManagerImpl, so both work on one passport API instance.
         */
        override val passportWarmUp: PassportWarmUp by lazy { PassportWarmUp(passportApi, Dispatchers.IO, Reporter(startRouter)) }

        /**
         * Each call returns a new root with none of its lazy bindings built yet.
         */
        class ComponentFactoryImpl : com.yandex.rhythm.di.application.ApplicationStartComponent.Factory {
            override fun createApplicationStartComponent(application: RhythmApplication) =
                ApplicationStartComponent(application)
        }
    }

    /**
     * The application component, made once from the root component when the first activity needs
     * it.
     */
    class ApplicationComponent(
        val start: ApplicationStartComponent,
    ) : com.yandex.rhythm.di.application.ApplicationComponent {

        /**
         * Read through start on every access, so both components always see the same application
         * object.
         */
        val application: RhythmApplication get() = start.application

        override val logger: ActivityResultBus by lazy { ActivityResultBus() }

        /**
         * Holds only the three shared interceptors and no OAuth token. The image loader is built
         * over this client, so image requests go without the account's authorization.
         */
        val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .addInterceptor(start.networkInterceptors.appInfoInterceptor)
                .addInterceptor(start.networkInterceptors.emptyBodyInterceptor)
                .addInterceptor(start.networkInterceptors.requestInfoInterceptor)
                .build()
        }

        /**
         * The backend's client: the shared one plus the account's OAuth token, which only the
         * backend's requests carry, and the reading of the backend's error codes (400, 401, 451).
         */
        val backendOkHttpClient: OkHttpClient by lazy {
            // newBuilder keeps the base client's interceptors first, then appends these two. A
            // request passes appInfo, emptyBody, requestInfo, auth and errors in that order, and
            // the response returns innermost first. Two separate AccountStateReader instances wrap
            // the same imageLoader. Building this client forces imageLoader and
            // regionAvailabilityObserver.
            okHttpClient.newBuilder()
                .addInterceptor(AuthInterceptor(AccountStateReader(imageLoader)))
                .addInterceptor(
                    ErrorsInterceptor(
                        start.startRouter,
                        start.startConfig,
                        AccountStateReader(imageLoader),
                        start.moshi,
                        regionAvailabilityObserver,
                        start.requestInfoStorage,
                    ),
                )
                .build()
        }

        /**
         * Every Retrofit API in this component is created through this factory, so each uses
         * backendOkHttpClient, the shared Moshi and the shared call adapter factory.
         */
        val retrofitApiFactory by lazy {
            RetrofitApiFactory(start.moshi, backendOkHttpClient, start.backendUrlProvider, start.callAdapterFactory)
        }

        /**
         * First read builds the whole chain: the Retrofit factory, the backend client and, through
         * it, imageLoader.
         */
        val usersApi: UsersApi by lazy { retrofitApiFactory.create(ProfileRetrofitApi::class) }

        val postStateHolder by lazy { PostStateHolder() }

        val reporter by lazy { Reporter(start.startRouter) }

        /**
         * Part of the account cycle: it needs usersApi, which needs the backend client, which
         * needs imageLoader. imageLoader only gets this helper through a Provider, so whichever
         * side is read first can finish building.
         */
        val accountCacheHelper by lazy {
            AccountCacheHelper(usersApi, start.appPrefs, postStateHolder, UserDtoMapper(), reporter, Dispatchers.IO)
        }

        /**
         * The accounts the app works with: production accounts of every type in the default
         * partition.
         */
        val accountsFilter: PageInsertAdapter by lazy {
            // An anonymous filter: production as the primary environment, no secondary
            // environment, no flags set (0) and the default partitions.
            object : PageInsertAdapter {
                override val primaryEnvironment: PassportEnvironment = Environment2.PRODUCTION
                override val secondaryEnvironment: com.yandex.passport.common.account.Environment2? = null
                override val flags: Int = 0
                override val adDetailsBinding: Partitions = Partitions.createDefault()
            }
        }

        /**
         * Not lazy, but the lambda only reads accountsFilter when invoked, so building this
         * component does not build the filter.
         */
        val passportFilter = ScopedProvider { accountsFilter }

        /**
         * Gets passport and the account cache only as Provider lambdas, because the cache helper
         * depends on usersApi and so on the backend client, which reads this property. If either
         * Provider were replaced by the plain value, the lazy initializers would recurse. Listed
         * first in initializers, so it is told first that the component was built.
         */
        override val imageLoader: AccountManagerImpl by lazy {
            AccountManagerImpl(
                application,
                Provider { start.passportApi },
                Provider { accountCacheHelper },
                start.appPrefs,
                AccountDataStorage(application),
                passportFilter,
                reporter,
                Dispatchers.IO,
                Dispatchers.Default,
            )
        }

        /**
         * Holds no value, so any reader gets the empty option.
         */
        override val eventBus: OptionalValue<CachedResult> = OptionalValue(null)

        // Made with the component: its creation sets ImageLoadListener.instance, which the first
        // screen's images (a start on a business page's link) go through.
        override val analytics: CoilImageLoader =
            CoilImageLoader(application, CoilImageLoaderFactory(application, okHttpClient), start.mainDispatcher)

        override val networkClient: FragmentHost by lazy { FragmentHost() }

        override val preferences: BottomNavBarStackHelper by lazy { BottomNavBarStackHelper() }

        /**
         * One provider shared by nearly every cache, store and helper below, so they all reach the
         * same database instance.
         */
        val databaseProvider by lazy {
            DatabaseProvider(start.appPrefs, application, DatabaseBuilderProvider(), start.rhythmConfig)
        }

        /**
         * A getter, not a cached value: every read asks databaseProvider again.
         */
        override val database: Database get() = databaseProvider.database

        /**
         * Creates its own StartUpRetrofitApi instance over the backend client, but shares the
         * root's configHelper with the startup loader.
         */
        val configLoader by lazy { ConfigLoader(retrofitApiFactory.create(StartUpRetrofitApi::class), start.configHelper) }

        /**
         * The lambda reads ListPlayerManagerHolder.manager only when it is invoked, not when this
         * initializer is built.
         */
        val listVideoPlayerManagerInitializer by lazy {
            ListVideoPlayerManagerInitializer(
                application,
                ScopedProvider { ListYandexPlayerManager(ListPlayerManagerHolder.manager) },
                start.featuresProvider,
                CoroutineDispatcherHolder(start.mainDispatcher),
            )
        }

        /**
         * Told once, in this order, that this component has been built.
         */
        override val initializers: ArrayList<ComponentCreatedListener> by lazy {
            // Building the list builds its three members, so the account manager and the player
            // initializer exist as soon as this list is read. The pulse activator is created only
            // here and is held by nothing else.
            arrayListOf(
                imageLoader,
                listVideoPlayerManagerInitializer,
                MetricaPulseActivator(start.featuresProvider, application, start.mviTimestamps, start.mainDispatcher),
            )
        }

        override val appConfig: LifecycleListeners by lazy { LifecycleListeners() }

        val fullscreenCacheFactory by lazy { com.yandex.rhythm.fullscreen.FullscreenCacheFactory() }

        /**
         * Returns the same lazily built factory on every call.
         */
        override fun cacheFactory() = fullscreenCacheFactory

        val pageFlagUpdateStatement by lazy { PageFlagUpdateStatement() }

        val loginRequestsProvider by lazy { LoginRequestsProvider() }

        val toastProvider by lazy { ToastProvider() }

        /**
         * Resolves post state through the account manager, so reading it forces the account chain
         * above.
         */
        val postStateResolver by lazy { PostStateResolver(imageLoader) }

        /**
         * Exposed as the NavigationHelper type, backed by a NavigationConfigMap.
         */
        val navigationHelper: NavigationHelper by lazy { NavigationConfigMap() }

        val postPermissionSettingsObserver by lazy { PostPermissionSettingsObserver() }

        val permissionsRequestsProvider by lazy { PermissionsRequestsProvider() }

        /**
         * From API 33 notifications need the runtime permission, which is asked for; below it the
         * user can only switch them on in the app's notification settings.
         */
        val postPermission: PostPermission by lazy {
            // Both branches get the same settings observer; only the API 33 branch also gets the
            // request provider and prefs.
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionStatusProvider(application, permissionsRequestsProvider, postPermissionSettingsObserver, start.appPrefs)
            } else {
                DeniedPermissionStatusProvider(application, postPermissionSettingsObserver)
            }
        }

        val dbComplicatedChangeObserver by lazy { DbComplicatedChangeObserver() }

        val savedPostsCountObserver by lazy { SavedPostsCountObserver() }

        /**
         * Shared by the reaction stores and the subscriptions helper, and all of them use the one
         * loginRequestsProvider.
         */
        val loginActionHelper by lazy { LoginActionHelper(imageLoader, loginRequestsProvider) }

        val postsApi: PostsApi by lazy { retrofitApiFactory.create(FeedRetrofitApi::class) }

        val collectionsApi: CollectionsApi by lazy { retrofitApiFactory.create(CollectionsRetrofitApi::class) }

        val userActionSourceObserver by lazy { UserActionsSourceObserver() }

        val postReactionStateObserver by lazy { PostIdEmitter() }

        val collectionReactionStateObserver by lazy { CollectionEventEmitter() }

        /**
         * Gets its own UserActionEventSourceMapper and error reporters built inline, not the
         * shared userActionEventSourceMapper below. It shares the source observer, toast provider
         * and login helper with the other stores.
         */
        val postReactionStore by lazy {
            PostReactionStore(
                databaseProvider,
                postsApi,
                userActionSourceObserver,
                ImageBindingErrorReporter(start.startRouter),
                UserActionEventSourceMapper(UserActionsErrorReporter(start.startRouter)),
                postReactionStateObserver,
                start.startRouter,
                toastProvider,
                loginActionHelper,
                Dispatchers.IO,
            )
        }

        val screenParamsProvider by lazy { ScreenParamsProvider() }

        /**
         * One instance shared by the collections cache helper, the feed post cache and the
         * collection posts repository.
         */
        val collectionPostsDeleteHelper by lazy { CollectionPostsDeleteHelper(databaseProvider) }

        val collectionCache by lazy { CollectionCache() }

        /**
         * Its collection cache and saved-posts counter are the same instances dataCleaner and the
         * repository see.
         */
        val collectionsCacheHelper by lazy {
            CollectionsCacheHelper(
                application,
                databaseProvider,
                screenParamsProvider,
                collectionPostsDeleteHelper,
                savedPostsCountObserver,
                collectionCache,
            )
        }

        /**
         * Emits through collectionReactionStateObserver and updates the shared collections cache.
         * It reports through a CollectionErrorReporter built just for it.
         */
        val collectionReactionStateHelper by lazy {
            CollectionReactionStateHelper(
                collectionsApi,
                CollectionErrorReporter(start.startRouter, PostMediaErrorReporter(start.startRouter)),
                collectionsCacheHelper,
                databaseProvider,
                collectionReactionStateObserver,
                start.startRouter,
                toastProvider,
                loginActionHelper,
                Dispatchers.IO,
            )
        }

        /**
         * Reading it builds both reaction stores and their chains, including postsApi,
         * collectionsApi, the backend client and the account manager.
         */
        val dataCleaner by lazy {
            DataCleaner(
                databaseProvider,
                dbComplicatedChangeObserver,
                postReactionStore,
                collectionReactionStateHelper,
                savedPostsCountObserver,
                Dispatchers.IO,
            )
        }

        val collectionsEventBus by lazy { CollectionsEventBus() }

        val collectionsUpdates by lazy { CollectionsUpdates() }

        /**
         * Like every API here, created once through retrofitApiFactory and so sent through the
         * backend client.
         */
        val feedSearchApi: FeedSearchApi by lazy { retrofitApiFactory.create(SearchRetrofitApi::class) }

        val subscriptionsApi: SubscriptionsApi by lazy { retrofitApiFactory.create(SubscriptionsRetrofitApi::class) }

        val businessApi: BusinessApi by lazy { retrofitApiFactory.create(BusinessRetrofitApi::class) }

        val coroutineDispatchers: CoroutineDispatchers get() = Dispatchers.IO

        val feedStateHolder by lazy { FeedStateHolder() }

        val searchStateHolder by lazy { SearchStateHolder() }

        val userActionEventSourceMapper by lazy { UserActionEventSourceMapper(UserActionsErrorReporter(start.startRouter)) }

        /**
         * Takes subscriptionsCacheHelper as a plain value. Reading this property first therefore
         * builds the subscriptions helper first, which only receives a Provider back to this one.
         */
        val businessProfileCacheHelper: BusinessProfileCacheHelper by lazy {
            BusinessProfileCacheHelper(
                databaseProvider,
                UserDtoMapper(),
                usersApi,
                feedStateHolder,
                subscriptionsCacheHelper,
                Dispatchers.IO,
                ErrorReporter(start.startRouter),
            )
        }

        /**
         * Holds businessProfileCacheHelper through a Provider, which breaks the mutual dependency.
         * Whichever of the two is read first, neither initializer re-enters itself.
         */
        val subscriptionsCacheHelper: SubscriptionsCacheHelper by lazy {
            SubscriptionsCacheHelper(
                databaseProvider,
                postStateHolder,
                subscriptionsApi,
                toastProvider,
                Provider { businessProfileCacheHelper },
                start.startRouter,
                userActionSourceObserver,
                start.appPrefs,
                loginActionHelper,
                userActionEventSourceMapper,
                Dispatchers.IO,
            )
        }

        /**
         * Shares feedStateHolder with the business profile helper and postStateHolder with the
         * account and subscriptions helpers.
         */
        val businessesUpdatesSource by lazy { BusinessesUpdatesSource(feedStateHolder, postStateHolder) }

        /**
         * Its saver records user actions for the account manager into the shared database.
         * collectionPostsRepository reads the saver from this holder when it is built.
         */
        val actionsSaverHolder by lazy {
            ActionsSaverHolder(
                UserActionsSaver(
                    databaseProvider,
                    userActionSourceObserver,
                    imageLoader,
                    UserActionsErrorReporter(start.startRouter),
                    userActionEventSourceMapper,
                ),
            )
        }

        /**
         * Works over the shared search state holder and database.
         */
        val hiddenFeedItemInteractor by lazy { HiddenFeedItemInteractor(searchStateHolder, databaseProvider, Dispatchers.IO) }

        val onboardingCategoriesObserver by lazy { OnboardingCategoriesObserverImpl(imageLoader, Dispatchers.IO) }

        /**
         * Takes both the IO and the default dispatcher, plus a thumbnail loader built just for it.
         */
        val chooserConverter by lazy {
            ChooserConverter(application, VideoThumbnailLoader(application), Dispatchers.IO, Dispatchers.Default)
        }

        /**
         * Creates its own MediaRetrofitApi over the backend client. The collection posts
         * repository reaches it through CreatingMediaItemHelper.
         */
        val mediaUploader by lazy { MediaUploader(application, retrofitApiFactory.create(MediaRetrofitApi::class), Dispatchers.IO) }

        val feedEventChannels by lazy { FeedEventChannels(Dispatchers.IO) }

        val postProductsDimens by lazy { PostProductsDimens(application) }

        /**
         * One mapper shared by feedPostCache and collectionPostsRepository. Its LocaleProvider and
         * LocaleConfig are built inline.
         */
        val postMapper by lazy {
            PostMapper(
                screenParamsProvider,
                ImageBindingErrorReporter(start.startRouter),
                postProductsDimens,
                start.rhythmConfig,
                LocaleConfig(LocaleProvider()),
            )
        }

        /**
         * Its ProductPostFlag is a new instance over featuresProvider, separate from the one in
         * the root's featureFlags list.
         */
        val feedPostCache: FeedPostCache by lazy {
            FeedPostCache(
                databaseProvider,
                businessProfileCacheHelper,
                PostAuthorCacheHelper(databaseProvider),
                postReactionStore,
                hiddenFeedItemInteractor,
                postMapper,
                feedEventChannels,
                collectionPostsDeleteHelper,
                ProductPostFlag(start.featuresProvider),
            )
        }

        val collectionPostObserver by lazy { CollectionPostObserver() }

        val savingPostFavouriteResultObserver by lazy { SavingPostFavouriteResultObserver() }

        /** Told the ids of the posts deleted on this device, so the feeds drop them. */
        val postsDeleteObserver by lazy { CommentStateHolder() }

        /**
         * Deletes through postsApi and the database, then reports the ids to postsDeleteObserver.
         */
        val postsDeleteHelper by lazy {
            PostsDeleteHelper(databaseProvider, postsApi, postsDeleteObserver, ImageBindingErrorReporter(start.startRouter))
        }

        val feedFilterStore by lazy { FeedFilterStore() }

        /**
         * Reading it builds the action saver, the media uploader, the chooser converter and the
         * collections cache chain, if they do not exist yet.
         */
        val collectionPostsRepository by lazy {
            CollectionPostsRepository(
                collectionsApi,
                databaseProvider,
                collectionPostObserver,
                toastProvider,
                PostActionsReporter(actionsSaverHolder.actionsSaver),
                savingPostFavouriteResultObserver,
                collectionsCacheHelper,
                collectionsEventBus,
                CollectionErrorReporter(start.startRouter, PostMediaErrorReporter(start.startRouter)),
                CreatingMediaItemHelper(mediaUploader, chooserConverter),
                feedFilterStore,
                postMapper,
                collectionPostsDeleteHelper,
                Dispatchers.IO,
            )
        }

        /** Told when the home tab is activated again while shown; the main feed scrolls up on it. */
        val navbarObserver by lazy { NavbarObserver() }

        val vpnAvailableObserver by lazy { VpnAvailableObserver(application) }

        /**
         * Reads the account manager. Because the backend client's ErrorsInterceptor takes this
         * observer, building that client also builds this observer and the VPN observer.
         */
        val regionAvailabilityObserver by lazy { RegionAvailabilityObserver(vpnAvailableObserver, imageLoader, Dispatchers.IO) }

        /**
         * One condition per component, read through the component interface.
         */
        override val splashScreenKeepCondition: SplashScreenKeepCondition by lazy { SplashScreenKeepCondition() }

        /**
         * Not lazy and declared last, so when the builder receives this component, every other
         * eager property (passportFilter, eventBus, analytics) is already set.
         */
        override val activityInitFactory: ActivityInitComponent.Factory =
            com.yandex.rhythm.di.fragmentfactory.Yatagan.ActivityInitComponent.builder(this)
    }
}
