package com.yandex.rhythm.di.application

import androidx.room.Room
import account.AccountCacheHelper
import app.account.AccountDataStorage
import app.account.AccountManagerImpl
import app.account.PassportWarmUp
import app.config.ConfigLoadDeferred
import app.config.RhythmConfig
import app.backend.BackendUrlProvider
import app.core.ActivityResultBus
import app.core.AppInfoProvider
import app.core.FragmentHost
import app.core.LifecycleListeners
import app.di.OptionalValue
import app.di.ScopedProvider
import app.network.retrofit.RetrofitApiFactory
import app.features.FeaturesProvider
import app.features.FeaturesStorage
import app.histogram.HistogramReporter
import app.image2.CoilImageLoader
import app.network.call.AppInfoInterceptor
import app.network.call.EmptyBodyInterceptor
import app.network.call.NetworkInterceptors
import app.network.call.RequestBuilderFactory
import app.network.call.RequestInfoCallAdapterFactory
import app.network.call.RequestInfoInterceptor
import app.network.call.RequestInfoStorage
import app.reporting.Reporter
import app.startup2.ConfigErrorReporter
import app.startup2.ConfigHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.passport.api.Passport
import debug.FeaturesDebugStorage
import debugpanel.KeyboardUtils
import dispatchers.CoroutineDispatcherHolder
import errors.ErrorReporter
import experiments.LocalExperimentManager
import featureflag.FeatureFlag
import features.AdFeedFlag
import features.AdminAvailableFlag
import features.NewCollectionsDesignFlag
import features.ProductPostFlag
import features.PublicCollectionsFlag
import javax.inject.Provider
import onboarding.update.UpdateInfoProviderImpl
import app.image2.CoilImageLoader
import app.network.call.AppInfoInterceptor
import app.network.call.EmptyBodyInterceptor
import app.network.call.NetworkInterceptors
import app.network.call.RequestBuilderFactory
import app.network.call.RequestInfoCallAdapterFactory
import app.network.call.RequestInfoInterceptor
import app.network.call.RequestInfoStorage
import app.reporting.Reporter
import app.startup2.ConfigErrorReporter
import app.startup2.ConfigHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.passport.api.Passport
import debug.FeaturesDebugStorage
import debugpanel.KeyboardUtils
import dispatchers.CoroutineDispatcherHolder
import errors.ErrorReporter
import experiments.LocalExperimentManager
import featureflag.FeatureFlag
import features.AdFeedFlag
import features.AdminAvailableFlag
import features.NewCollectionsDesignFlag
import features.ProductPostFlag
import features.PublicCollectionsFlag
import javax.inject.Provider
import onboarding.update.UpdateInfoProviderImplFactory
import app.metrica.DeviceIdObserver
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.metrica.MetricaUuidObserver
import app.metrics.MviReportingContext
import app.metrics.MviTimestamps
import app.metrics.StartupInfoCollector
import app.navbar.BottomNavBarStackHelper
import app.prefs.AppPrefs
import app.startup2.StartUpConfigLoader
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.db.Database
import com.yandex.rhythm.di.fragmentfactory.ActivityInitComponent
import component.ComponentCreatedListener
import events.EventSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerDispatcher
import lifecycle.SplashScreenKeepCondition
import metrica.MetricaDeferredDeeplinkLoader
import metrica.MetricaInitializerImpl
import metrica.MetricaPulseActivator
import metrica.MetricaReporterHolder
import metrica.MviEventsReporterDelegate
import com.yandex.passport.api.D_2
import dispatchers.CoroutineDispatchers
import holder.ListPlayerManagerHolder
import listmanager.ListYandexPlayerManager
import okhttp3.OkHttpClient
import ui.blur.CachedResult
import ui.listplayer.ListVideoPlayerManagerInitializer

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

        companion object {
            @JvmStatic
            fun builder(): com.yandex.rhythm.di.application.ApplicationStartComponent.Factory =
                ComponentFactoryImpl()
        }

        val appInfoProvider by lazy { AppInfoProvider() }
        val metricaReporterHolder by lazy { MetricaReporterHolder(application) }
        val mviTimestamps by lazy { MviTimestamps() }
        val startupInfoCollector by lazy { StartupInfoCollector(Dispatchers.Main as HandlerDispatcher) }
        val histogramReporter by lazy { HistogramReporter(startupInfoCollector, mviTimestamps) }
        val uuidObserver by lazy { MetricaUuidObserver() }
        val deviceIdObserver by lazy { DeviceIdObserver() }
        val configLoadDeferred by lazy { ConfigLoadDeferred() }
        val appPrefs by lazy { AppPrefs(application) }
        val rhythmConfig by lazy { RhythmConfig(application, KeyboardUtils(application)) }
        val moshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
        val requestInfoStorage by lazy { RequestInfoStorage() }
        val networkInterceptors by lazy {
            NetworkInterceptors(
                AppInfoInterceptor(appInfoProvider),
                EmptyBodyInterceptor(),
                RequestInfoInterceptor(requestInfoStorage),
                RequestBuilderFactory(),
            )
        }
        val configHelper by lazy {
            ConfigHelper(
                featuresProvider,
                UpdateInfoProviderImpl(appPrefs, appInfoProvider, moshi, Dispatchers.IO),
                rhythmConfig,
                startRouter,
                startConfig,
                ConfigErrorReporter(startRouter),
                Dispatchers.IO,
            )
        }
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

        override val startRouter: MetricaReporter by lazy { MetricaReporter(appInfoProvider, metricaReporterHolder) }

        override val applicationComponentFactory: com.yandex.rhythm.di.application.ApplicationComponent.Factory =
            object : com.yandex.rhythm.di.application.ApplicationComponent.Factory {
                override fun createApplicationComponent() = ApplicationComponent(this@ApplicationStartComponent)
            }

        override val mviDependencies: MviReportingContext by lazy {
            MviReportingContext(MviEventsReporterDelegate(), startupInfoCollector, mviTimestamps, histogramReporter)
        }

        override val configLoader: OptionalValue<StartUpConfigLoader> by lazy {
            OptionalValue(
                StartUpConfigLoader(
                    moshi,
                    BackendUrlProvider(rhythmConfig),
                    RequestInfoCallAdapterFactory(requestInfoStorage),
                    networkInterceptors,
                    configHelper,
                    configLoadDeferred,
                    Dispatchers.IO,
                    startRouter,
                    startConfig,
                ),
            )
        }

        override val metricaInitializer: MetricaInitializerImpl by lazy {
            MetricaInitializerImpl(application, uuidObserver, deviceIdObserver, appInfoProvider)
        }

        override val eventSource: OptionalValue<EventSource> by lazy {
            OptionalValue(MetricaDeferredDeeplinkLoader(startRouter, startConfig, Dispatchers.IO))
        }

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

        val passportApi by lazy { Passport.createPassportApi(application) }

        override val passportWarmUp: PassportWarmUp by lazy { PassportWarmUp(passportApi, Dispatchers.IO, Reporter(startRouter)) }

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

        val application: RhythmApplication get() = start.application

        override val logger: ActivityResultBus by lazy { ActivityResultBus() }

        override val imageLoader: AccountManagerImpl by lazy {
            AccountManagerImpl(
                application,
                Provider { start.passportApi },
                Provider { accountCacheHelper },
                start.appPrefs,
                AccountDataStorage(application),
                passportFilter,
                Reporter(start.startRouter),
                Dispatchers.IO,
                Dispatchers.Default,
            )
        }

        override val eventBus: OptionalValue<CachedResult> = OptionalValue(null)

        override val analytics: CoilImageLoader by lazy {
            CoilImageLoader(application, CoilImageLoaderFactory(application, OkHttpClient()), Dispatchers.Main as HandlerDispatcher)
        }

        override val networkClient: FragmentHost by lazy { FragmentHost() }

        override val preferences: BottomNavBarStackHelper by lazy { BottomNavBarStackHelper() }

        override val database: Database by lazy {
            Room.databaseBuilder(application, Database::class.java, "rhythm.db").build()
        }

        val accountCacheHelper by lazy {
            AccountCacheHelper(
                usersApi,
                start.appPrefs,
                postStateHolder,
                UserDtoMapper(),
                Reporter(start.startRouter),
                CoroutineDispatchers(),
            )
        }

        val usersApi: UsersApi by lazy { retrofitApiFactory.create(UsersApi::class) }

        val retrofitApiFactory by lazy {
            RetrofitApiFactory(
                start.moshi,
                OkHttpClient.Builder().apply {
                    a(start.networkInterceptors.appInfoInterceptor)
                    a(start.networkInterceptors.emptyBodyInterceptor)
                    a(start.networkInterceptors.requestInfoInterceptor)
                }.build(),
                BackendUrlProvider(start.rhythmConfig),
                RequestInfoCallAdapterFactory(start.requestInfoStorage),
            )
        }

        val postStateHolder by lazy { PostStateHolder() }

        val passportFilter: ScopedProvider<D_2> = ScopedProvider { start.passportApi.filter() }

        val listYandexPlayerManager: ScopedProvider<ListYandexPlayerManager> =
            ScopedProvider { ListYandexPlayerManager(ListPlayerManagerHolder.manager) }

        val listVideoPlayerManagerInitializer by lazy {
            ListVideoPlayerManagerInitializer(
                application,
                listYandexPlayerManager,
                start.featuresProvider,
                CoroutineDispatcherHolder(Dispatchers.Main),
            )
        }

        /**
         * Told once, in this order, that this component has been built.
         */
        override val initializers: ArrayList<ComponentCreatedListener> by lazy {
            arrayListOf(
                imageLoader,
                listVideoPlayerManagerInitializer,
                MetricaPulseActivator(start.featuresProvider, application, start.mviTimestamps, Dispatchers.Main),
            )
        }

        override val appConfig: LifecycleListeners by lazy { LifecycleListeners() }

        override val splashScreenKeepCondition: SplashScreenKeepCondition by lazy { SplashScreenKeepCondition() }

        override val activityInitFactory: ActivityInitComponent.Factory =
            com.yandex.rhythm.di.fragmentfactory.Yatagan.ActivityInitComponent.builder(this)
    }
}
