/*
 * Builds, on first read, the network clients, requests, use cases and helpers the SDK needs on top
 * of PassportProcessGlobalComponent, and exposes each as an internal extension property of that
 * component. A private holder keeps every service in a Kotlin `lazy`, so reading one property also
 * builds the lazies it references, in the order they are first touched. The holder for a component
 * is found through a WeakHashMap, and a component not yet in the map clears it first, so at most
 * one holder exists at a time. Most backend requests are built from the same four shared parts:
 * okHttpRequestUseCase, networkResultReporter, networkClientFactory and commonBackendQuery.
 */
package com.yandex.passport.internal.di.component

import com.yandex.passport.internal.core.accounts.AccountsRefresher
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest
import com.yandex.passport.internal.report.reporters.FlagGatedReporter
import com.yandex.passport.internal.upgrader.FetchUpgradeStatusUseCase
import com.yandex.passport.internal.upgrader.StashUpdater
import com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase
import time.TimeValues
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.coroutine.ActivityScopeFactoryImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.UiLanguageProvider
import com.yandex.passport.internal.analytics.NetworkErrorReporter
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl
import com.yandex.passport.internal.common.TldResolver
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl
import com.yandex.passport.internal.network.BaseUrlDispatcherProvider
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.requests.SuggestedLanguageRequest
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenForwardByTrackRequest
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MetricaReporter
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.report.reporters.LoginReporter
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackForwardUseCase
import java.util.WeakHashMap
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper
import com.yandex.passport.internal.core.accounts.AccountTracker
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher
import com.yandex.passport.internal.flags.experiments.ExperimentsParser
import com.yandex.passport.internal.network.backend.requests.ExperimentsRequest
import com.yandex.passport.internal.report.reporters.ToggleReporter
import com.yandex.passport.internal.analytics.SyncReporter
import com.yandex.passport.internal.core.accounts.AccountSynchronizer
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter
import com.yandex.passport.internal.report.reporters.PasswordReporter
import com.yandex.passport.internal.report.reporters.TrackingReporter
import android.content.Context
import com.yandex.passport.internal.autologin.AutoLoginUseCase
import com.yandex.passport.internal.badges.BadgesStorage
import com.yandex.passport.internal.badges.GetFilteredBadgesUseCase
import com.yandex.passport.internal.badges.LoadBadgesUseCase
import com.yandex.passport.internal.core.tokens.ClientTokenFetcher
import com.yandex.passport.internal.report.reporters.ModeErrorReporter
import com.yandex.passport.internal.badges.RefreshBadgesUseCase
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.permission.PermissionChecker
import com.yandex.passport.internal.database.AccountManagerDatabaseHelper
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater
import com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest
import com.yandex.passport.internal.network.backend.requests.GetPush2faCodeRequest
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import com.yandex.passport.internal.push.AdLoadedNotifyTask
import com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager
import com.yandex.passport.internal.push.PassportPushRegistrationUseCase
import com.yandex.passport.internal.network.backend.requests.FetchPushSubscription
import com.yandex.passport.internal.network.backend.requests.PushUnsubscribeRequest
import com.yandex.passport.internal.database.pushSubscriptionDao
import com.yandex.passport.internal.report.reporters.AccountReporter
import com.yandex.passport.internal.usecase.GetClientTokenUseCase

/*
 * The process component's services that the screens read (backend and frontend clients, use
 * cases, experiments, notifications, badges): each is made on first use from the component's own
 * members and kept for the life of the component, like the component's own members.
 */

private class ProcessComponentServices(private val component: PassportProcessGlobalComponent) {

    /**
     * A plain getter with no backing field, so each lazy below takes whatever dispatchers the
     * component holds at the moment that lazy is built.
     */
    private val coroutineDispatchers: CoroutineDispatchers get() = component.coroutineDispatchers

    /**
     * The provider gets the properties as a function rather than a value; `get()` runs once inside
     * the lazy, and the dispatcher it returns is then shared by every backend requester, every
     * frontend client and networkClientFactory.
     */
    val baseUrlDispatcher: BaseUrlDispatcherImpl by lazy { BaseUrlDispatcherProvider { component.properties }.get() }

    /**
     * Built from the component's context utils; the same instance goes to the frontend clients,
     * the suggested-language use case, the accounts refresher and the master-account fetch.
     */
    val uiLanguageProvider: LocaleProvider by lazy { UiLanguageProvider(component.reportContext.contextUtils) }

    /**
     * One instance shared by every backend client, every frontend client and the notification
     * helper.
     */
    private val applicationDetails by lazy { ApplicationDetailsProviderImpl(component.applicationContext, component.properties) }

    /**
     * One scope factory shared by the analytical identifiers provider, AdLoadedNotifyTask, the
     * experiments updater settings and the notification helper.
     */
    private val coroutineScopes by lazy { ActivityScopeFactoryImpl() }

    /**
     * Reading this first also builds coroutineScopes; it is shared by analyticsHelper,
     * notificationHelper and experimentsFetcher.
     */
    private val analyticalIdentifiersProvider by lazy {
        AnalyticalIdentifiersProvider(component.applicationContext, coroutineScopes, coroutineDispatchers)
    }

    /**
     * Combines the analytical identifiers with the device geolocation and clid taken from the
     * properties; one instance is passed to every backend and frontend client.
     */
    private val analyticsHelper by lazy {
        AnalyticsHelper(
            component.applicationContext,
            analyticalIdentifiersProvider,
            component.properties.deviceGeoLocation,
            component.properties.applicationClid
        )
    }

    /** A backend and a frontend client for every environment the host app has credentials for. */
    val clientChooser: ClientChooser by lazy {
        // Both maps get an entry only for an environment that has master credentials, so they
        // always end with the same set of keys.
        val backendClients = HashMap<Environment, BackendClient>()
        val frontendClients = HashMap<Environment, FrontendClient>()
        // One network error reporter shared by all the backend clients built in the loop.
        val backendReporter = NetworkErrorReporter(component.analyticsTrackerWrapper)
        // Only the values of the environments map are used; its keys play no part here.
        for (environment in Environment.ENVIRONMENTS.values) {
            // An environment without master credentials is skipped entirely; for example, if the
            // properties hold credentials for just one environment, each map ends with one entry,
            // and with none both maps stay empty.
            val masterCredentials = component.properties.getMasterCredentials(environment) ?: continue
            // Each environment gets its own BackendRequester, but all of them share one base URL
            // dispatcher, HTTP client and parser.
            backendClients[environment] = BackendClient(
                component.okHttpClient,
                BackendRequester(environment, baseUrlDispatcher),
                masterCredentials,
                BackendParser,
                backendReporter,
                analyticsHelper,
                component.reportContext.contextUtils,
                applicationDetails
            )
            // The frontend client uses the same master credentials as the backend client of its
            // environment, so the two always pair up.
            frontendClients[environment] = FrontendClient(
                masterCredentials,
                environment,
                baseUrlDispatcher,
                uiLanguageProvider,
                analyticsHelper,
                TldResolver,
                applicationDetails
            )
        }
        // The chooser is built once; environments whose credentials appear in the properties after
        // this point are not added.
        ClientChooser(backendClients, frontendClients)
    }

    /**
     * `checkNotNull` throws IllegalStateException if PassportDi.reporter is still null at first
     * read; Kotlin's lazy keeps no value after a throw, so the next read tries again.
     */
    val reportEventReporter by lazy {
        EventReporter(MetricaReporter(checkNotNull(PassportDi.reporter)), component.reportContext, component.featureFlags)
    }

    /**
     * Passed to every backend request built below, so the first request built also builds
     * reportEventReporter and needs PassportDi.reporter to be set.
     */
    private val networkResultReporter by lazy { NetworkResultReporter(reportEventReporter, component.featureFlags) }

    /**
     * Runs requests on the shared OkHttp client of the component; every request object below takes
     * this one instance.
     */
    val okHttpRequestUseCase by lazy { OkHttpRequestUseCase(coroutineDispatchers, component.okHttpClient) }

    /**
     * Built over the shared base URL dispatcher and passed into every request factory below.
     */
    private val networkClientFactory by lazy { NetworkClientFactory(baseUrlDispatcher) }

    /**
     * Paired with networkClientFactory in each request factory, so all these requests are built
     * from the same application context.
     */
    private val commonBackendQuery by lazy { CommonBackendQuery(component.applicationContext) }

    /**
     * The request gets its own factory and a LoginReporter built here; the use case also takes the
     * screens' locale provider.
     */
    val suggestedLanguageUseCase: FetchSuggestedLanguageUseCase by lazy {
        FetchSuggestedLanguageUseCase(
            coroutineDispatchers,
            uiLanguageProvider,
            SuggestedLanguageRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                SuggestedLanguageRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            LoginReporter(reportEventReporter, component.featureFlags)
        )
    }

    /**
     * One auth reporter shared by the client token use case, the master-account fetch and the
     * forward-track authorization.
     */
    private val authReporter by lazy { AuthReporter(reportEventReporter, component.featureFlags) }

    val pushSubscriber: PushSubscriber by lazy {
        // The first argument is a lambda that reads notificationHelper only when it is called.
        // notificationHelper itself takes pushSubscriber, so reading it directly here would make
        // each lazy's initializer start the other's and recurse.
        PushSubscriber(
            { notificationHelper.showNotification(it) },
            FetchPushSubscription(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                FetchPushSubscription.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            PushUnsubscribeRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                PushUnsubscribeRequest.PushUnsubscribeRequestFactory(networkClientFactory, commonBackendQuery)
            )
        )
    }

    /** Subscribes the device's accounts to the sign-in service's pushes when asked. */
    val pushSubscriptionScheduler: PushSubscriptionScheduler by lazy {
        // The application context is read once and reused for the permission checker and the
        // notify task.
        val context = component.applicationContext
        // A local Lazy rather than an instance: the subscription manager, with its database DAO
        // and accounts retriever, is built only when something reads this Lazy's value, not when
        // the scheduler is built.
        val manager = lazy {
            GreatAgainPushSubscriptionManager(
                component.properties, pushSubscriber, component.accountsRetriever, component.databaseHelper.pushSubscriptionDao,
                component.databaseHelper,
            )
        }
        // Takes its own PermissionChecker, the component's flags, and the notify task that carries
        // the registration use case over the lazy manager.
        PushSubscriptionScheduler(
            context,
            component.properties,
            PermissionChecker(context),
            component.flagRepository,
            AdLoadedNotifyTask(context, coroutineScopes, coroutineDispatchers, PassportPushRegistrationUseCase(coroutineDispatchers, manager))
        )
    }

    /**
     * Backed by the private shared preferences file named "experiments"; the updater and the
     * fetcher share this holder, so values stored by one are read by the other.
     */
    private val experimentsHolder by lazy {
        ExperimentsHolder(component.applicationContext.getSharedPreferences("experiments", Context.MODE_PRIVATE))
    }

    /**
     * Gets a fresh SystemTimeProvider and PermissionChecker, while its settings take the shared
     * scope factory and dispatchers.
     */
    val experimentsUpdater: ExperimentsUpdater by lazy {
        val context = component.applicationContext
        ExperimentsUpdater(
            experimentsHolder,
            SystemTimeProvider(),
            PermissionChecker(context),
            ExperimentsUpdater.Settings(context, coroutineScopes, coroutineDispatchers)
        )
    }

    /**
     * Reads pushSubscriber, whose lambda points back here; it reports through both the component's
     * event reporter and an AccountReporter over reportEventReporter.
     */
    val notificationHelper: NotificationHelper by lazy {
        NotificationHelper(
            component.applicationContext,
            component.accountsRetriever,
            component.eventReporter,
            AccountReporter(reportEventReporter, component.featureFlags),
            analyticalIdentifiersProvider,
            applicationDetails,
            pushSubscriber,
            GetPush2faCodeRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                GetPush2faCodeRequest.GetCodeRequestFactory(networkClientFactory, commonBackendQuery)
            ),
            coroutineScopes,
            component.flagRepository
        )
    }

    /**
     * Reading this also builds pushSubscriptionScheduler, but not the subscription manager behind
     * its Lazy; AccountManagerDatabaseHelper is a new instance made from the application context.
     */
    val getClientTokenUseCase: GetClientTokenUseCase by lazy {
        val context = component.applicationContext
        GetClientTokenUseCase(
            coroutineDispatchers,
            component.properties,
            component.databaseHelper,
            AccountManagerDatabaseHelper(context),
            component.accountsUpdater,
            component.eventReporter,
            GetClientTokenByMasterTokenRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                GetClientTokenByMasterTokenRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            component.databaseHelper,
            pushSubscriptionScheduler,
            authReporter
        )
    }

    /** Signs in an account of the device without a screen, with a client token for it. */
    val autoLoginUseCase: AutoLoginUseCase by lazy {
        // ClientTokenFetcher reads clientChooser, so the first read builds the clients of every
        // environment with credentials. The badges loader gets its own BadgesStorage, separate
        // from the one in updateBadgesConfigUseCase, and the badge filter runs on the main
        // dispatcher.
        AutoLoginUseCase(
            coroutineDispatchers,
            ClientTokenFetcher(component.databaseHelper, clientChooser, component.accountsUpdater),
            component.preferenceStorage,
            component.properties,
            ModeErrorReporter(reportEventReporter, component.featureFlags),
            component.accountsRetriever,
            LoadBadgesUseCase(
                coroutineDispatchers,
                component.applicationContext,
                BadgesStorage(component.applicationContext, coroutineDispatchers, SystemTimeProvider(), BadgesReporter(reportEventReporter)),
            ),
            GetFilteredBadgesUseCase(coroutineDispatchers.mainDispatcher),
        )
    }

    /** Refreshes the cached badges config when it is more than a day old. */
    val updateBadgesConfigUseCase: RefreshBadgesUseCase by lazy {
        // One BadgesReporter goes to both the storage and the use case, so both report through the
        // same instance.
        val badgesReporter = BadgesReporter(reportEventReporter)
        // This BadgesStorage is a separate instance from the one in autoLoginUseCase, though both
        // are built from the same application context.
        RefreshBadgesUseCase(
            coroutineDispatchers,
            BadgesStorage(component.applicationContext, coroutineDispatchers, SystemTimeProvider(), badgesReporter),
            GetBadgesSpecificationRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                GetBadgesSpecificationRequest.ResponseTransformer(),
                GetBadgesSpecificationRequest.BadgesSpecificationRequestFactory(networkClientFactory, commonBackendQuery)
            ),
            badgesReporter
        )
    }

    /** The account's user info for its master token. */
    val getUserInfoRequest: GetUserInfoRequest by lazy {
        // Shared by the accounts refresher, directly and through GetAllUserInfoUseCase, and by the
        // master-account fetch; its parser gets its own SystemTimeProvider.
        GetUserInfoRequest(
            coroutineDispatchers,
            okHttpRequestUseCase,
            networkResultReporter,
            GetUserInfoRequest.ResponseParser(SystemTimeProvider()),
            GetUserInfoRequest.ResultTransformer(),
            GetUserInfoRequest.ShortInfoQuery(networkClientFactory, commonBackendQuery),
            UsingMasterTokenRequestUseCase(coroutineDispatchers)
        )
    }

    /** Reads an account's user info, children and upgrade status again and stores them. */
    private val accountsRefresher by lazy {
        // Builds the upgrade status check over a CompleteStatusRequest; its StashUpdater writes
        // through the component's accountsUpdater.
        val upgradeStatusUseCase = FetchUpgradeStatusUseCase(
            coroutineDispatchers,
            component.accountsRetriever,
            CompleteStatusRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                CompleteStatusRequest.RequestFactory(networkClientFactory, commonBackendQuery),
                UsingMasterTokenRequestUseCase(coroutineDispatchers)
            ),
            component.reportContext.contextUtils,
            StashUpdater(component.applicationContext, component.accountsUpdater),
            FlagGatedReporter(reportEventReporter, component.featureFlags)
        )
        // Used only by UpdateChildrenInfoUseCase below, which stores the result through the
        // component's database helper.
        val childrenInfoRequest = GetChildrenInfoRequest(
            coroutineDispatchers,
            okHttpRequestUseCase,
            networkResultReporter,
            GetChildrenInfoRequest.RequestFactory(networkClientFactory, commonBackendQuery),
            UsingMasterTokenRequestUseCase(coroutineDispatchers)
        )
        // getUserInfoRequest is passed both directly and inside GetAllUserInfoUseCase, so both
        // paths share one request object; this SyncReporter is a separate instance from the one in
        // accountSynchronizer.
        AccountsRefresher(
            coroutineDispatchers,
            TimeValues.create(24, 0, 0, 14),
            component.accountsUpdater,
            SystemTimeProvider(),
            getUserInfoRequest,
            upgradeStatusUseCase,
            UpdateChildrenInfoUseCase(coroutineDispatchers, childrenInfoRequest, component.databaseHelper),
            SyncReporter(component.analyticsTrackerWrapper),
            GetAllUserInfoUseCase(coroutineDispatchers, getUserInfoRequest),
            component.flagRepository,
            component.databaseHelper,
            uiLanguageProvider
        )
    }

    /**
     * Read only by authorizeByForwardTrackUseCase, so it is built the first time that use case is
     * built.
     */
    private val fetchAndSaveMasterAccountUseCase by lazy {
        // Builds its own GetAllUserInfoUseCase over the shared getUserInfoRequest, apart from the
        // one inside accountsRefresher.
        val fetchMasterAccountUseCase = FetchMasterAccountUseCase(
            coroutineDispatchers,
            GetAllUserInfoUseCase(coroutineDispatchers, getUserInfoRequest),
            authReporter,
            component.flagRepository,
            component.databaseHelper,
            uiLanguageProvider
        )
        // The fetched account is saved through the component's accountsSaver.
        FetchAndSaveMasterAccountUseCase(coroutineDispatchers, fetchMasterAccountUseCase, component.accountsSaver)
    }

    /**
     * This is the only request factory here that also gets a MasterCredentialsProvider, built over
     * the properties.
     */
    val authorizeByForwardTrackUseCase: AuthorizeByTrackForwardUseCase by lazy {
        AuthorizeByTrackForwardUseCase(
            coroutineDispatchers,
            fetchAndSaveMasterAccountUseCase,
            GetMasterTokenForwardByTrackRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                GetMasterTokenForwardByTrackRequest.ResultTransformer(),
                GetMasterTokenForwardByTrackRequest.RequestFactory(
                    networkClientFactory,
                    commonBackendQuery,
                    MasterCredentialsProvider(component.properties)
                )
            ),
            authReporter
        )
    }

    /** Fetches a device account's data again and stores it. */
    val accountSynchronizer: AccountSynchronizer by lazy {
        // The first read builds accountsRefresher and with it the user info, upgrade status and
        // children requests; personProfileHelper and ssoAccountsSyncHelper share this instance.
        AccountSynchronizer(component.accountsRetriever, accountsRefresher, SyncReporter(component.analyticsTrackerWrapper))
    }

    /** Authorization URLs of an account and changes of its personal data. */
    val personProfileHelper: PersonProfileHelper by lazy {
        // Reading this builds clientChooser and accountSynchronizer if they are not built yet; the
        // three reporters are made here and used by no other service.
        PersonProfileHelper(
            component.accountsRetriever,
            clientChooser,
            accountSynchronizer,
            component.preferenceStorage,
            SystemTimeProvider(),
            component.reportContext.contextUtils,
            AuthorizeByXTokenRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                AuthorizeByXTokenRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            PasswordReporter(reportEventReporter, component.featureFlags),
            GetAuthorizationUrlReporter(reportEventReporter, component.featureFlags),
            TrackingReporter(reportEventReporter, component.featureFlags)
        )
    }

    /** Fetches the device's experiments and stores their flag values. */
    val experimentsFetcher: ExperimentsFetcher by lazy {
        // One ToggleReporter is passed to both the parser and the fetcher.
        val toggleReporter = ToggleReporter(reportEventReporter, component.featureFlags)
        // Stores into the same experimentsHolder that experimentsUpdater reads.
        ExperimentsFetcher(
            ExperimentsRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                ExperimentsRequest.ExperimentsResponseParser(),
                ExperimentsRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            experimentsHolder,
            ExperimentsParser(toggleReporter),
            toggleReporter,
            analyticalIdentifiersProvider
        )
    }

    /** Reports the device's accounts when the SDK starts. */
    val currentAccountAnalyticsHelper: CurrentAccountAnalyticsHelper by lazy {
        // Needs no network parts, only the component's analytics tracker and preference storage.
        CurrentAccountAnalyticsHelper(component.analyticsTrackerWrapper, component.preferenceStorage)
    }

    /** Keeps the backup copy of the device accounts and puts back the lost ones. */
    val accountsBackuper: AccountsBackuper by lazy {
        // The dagger.Lazy reads component.accountsChangesAnnouncer each time the backuper calls
        // `get()`, not when the backuper is built.
        AccountsBackuper(
            component.androidAccountManagerHelper,
            component.databaseHelper,
            SyncHelper(component.applicationContext),
            dagger.Lazy { component.accountsChangesAnnouncer },
            component.preferenceStorage,
            component.eventReporter
        )
    }

    /** Tells the host app when device accounts appeared or disappeared. */
    val accountTracker: AccountTracker by lazy {
        // Unlike the backuper, this reads the announcer at build time; its state goes to the
        // private preferences file named "passport_account_tracker".
        AccountTracker(
            component.androidAccountManagerHelper,
            component.applicationContext.getSharedPreferences("passport_account_tracker", Context.MODE_PRIVATE),
            component.accountsChangesAnnouncer
        )
    }

    /** Synchronizes the accounts other apps that share them announce as changed. */
    val ssoAccountsSyncHelper: SsoAccountsSyncHelper by lazy {
        // Shares the accountSynchronizer with personProfileHelper, so both sync through the same
        // refresher.
        SsoAccountsSyncHelper(component.accountsRetriever, accountSynchronizer, component.eventReporter)
    }
}

/**
 * Keys are held weakly, so an entry can be dropped once its component is no longer reachable
 * elsewhere.
 */
private val servicesByComponent = WeakHashMap<PassportProcessGlobalComponent, ProcessComponentServices>()

/**
 * The lock on the map means threads reading services for the first time at once all get the same
 * holder.
 */
private val PassportProcessGlobalComponent.services: ProcessComponentServices
    get() = synchronized(servicesByComponent) {
        // A component not yet in the map drops every other entry first, so the map holds at most
        // one holder. When a new component appears after an earlier one, the old holder and all
        // its built services are no longer returned, and the new component starts with fresh,
        // unbuilt lazies.
        if (this !in servicesByComponent) servicesByComponent.clear()
        // Creates the holder only when none exists for this component; later reads return the same
        // holder, and with it the services already built.
        servicesByComponent.getOrPut(this) { ProcessComponentServices(this) }
    }

/** The SDK's server addresses, from the host app's properties. */
internal val PassportProcessGlobalComponent.baseUrlDispatcher: BaseUrlDispatcherImpl
    get() = services.baseUrlDispatcher

/** The SDK's analytics events. */
internal val PassportProcessGlobalComponent.reportEventReporter: EventReporter
    get() = services.reportEventReporter

/** Runs the SDK's backend requests. */
internal val PassportProcessGlobalComponent.okHttpRequestUseCase: OkHttpRequestUseCase
    get() = services.okHttpRequestUseCase

/** The locale of the SDK's screens. */
internal val PassportProcessGlobalComponent.uiLanguageProvider: LocaleProvider
    get() = services.uiLanguageProvider

/** The backend and frontend clients of the environments the host app has credentials for. */
internal val PassportProcessGlobalComponent.clientChooser: ClientChooser
    get() = services.clientChooser

/** The language the backend suggests for a track, else the screens' one. */
internal val PassportProcessGlobalComponent.suggestedLanguageUseCase: FetchSuggestedLanguageUseCase
    get() = services.suggestedLanguageUseCase

/** Signs in by a track handed over from another device. */
internal val PassportProcessGlobalComponent.authorizeByForwardTrackUseCase: AuthorizeByTrackForwardUseCase
    get() = services.authorizeByForwardTrackUseCase

/** Starts fetches of the experiments. */
internal val PassportProcessGlobalComponent.experimentsUpdater: ExperimentsUpdater
    get() = services.experimentsUpdater

/** The SDK's notification channels and push handling. */
internal val PassportProcessGlobalComponent.notificationHelper: NotificationHelper
    get() = services.notificationHelper

/** Gives the client token of an account, from the store or from the backend. */
internal val PassportProcessGlobalComponent.getClientTokenUseCase: GetClientTokenUseCase
    get() = services.getClientTokenUseCase

/** Signs in an account of the device without a screen (autologin). */
internal val PassportProcessGlobalComponent.autoLoginUseCase: AutoLoginUseCase
    get() = services.autoLoginUseCase

/** Refreshes the cached badges config. */
internal val PassportProcessGlobalComponent.updateBadgesConfigUseCase: RefreshBadgesUseCase
    get() = services.updateBadgesConfigUseCase

/** The account's user info for its master token. */
internal val PassportProcessGlobalComponent.getUserInfoRequest: GetUserInfoRequest
    get() = services.getUserInfoRequest

/** Fetches a device account's data again and stores it. */
internal val PassportProcessGlobalComponent.accountSynchronizer: AccountSynchronizer
    get() = services.accountSynchronizer

/** Authorization URLs of an account and changes of its personal data. */
internal val PassportProcessGlobalComponent.personProfileHelper: PersonProfileHelper
    get() = services.personProfileHelper

/** Fetches the device's experiments and stores their flag values. */
internal val PassportProcessGlobalComponent.experimentsFetcher: ExperimentsFetcher
    get() = services.experimentsFetcher

/** Reports the device's accounts when the SDK starts. */
internal val PassportProcessGlobalComponent.currentAccountAnalyticsHelper: CurrentAccountAnalyticsHelper
    get() = services.currentAccountAnalyticsHelper

/** Keeps the backup copy of the device accounts and puts back the lost ones. */
internal val PassportProcessGlobalComponent.accountsBackuper: AccountsBackuper
    get() = services.accountsBackuper

/** Tells the host app when device accounts appeared or disappeared. */
internal val PassportProcessGlobalComponent.accountTracker: AccountTracker
    get() = services.accountTracker

/** Synchronizes the accounts other apps that share them announce as changed. */
internal val PassportProcessGlobalComponent.ssoAccountsSyncHelper: SsoAccountsSyncHelper
    get() = services.ssoAccountsSyncHelper

/** The accounts' push subscription flags. */
internal val PassportProcessGlobalComponent.pushSubscriber: PushSubscriber
    get() = services.pushSubscriber

/** The run of the accounts' push subscriptions. */
internal val PassportProcessGlobalComponent.pushSubscriptionScheduler: PushSubscriptionScheduler
    get() = services.pushSubscriptionScheduler
