/*
 * Gives each process component one lazily built set of sloth session dependencies and the two
 * performer sets, the web card one and the standalone one. The extension properties at the end
 * find or create the component's SlothDependenciesServices under a lock, then read one of its lazy
 * members. Those members build chains of use cases from the component's members and share a few
 * objects: the authorization url use case, EULA support, the credential manager, the WebAuthn
 * client and reporter, and the analytics helper. PassportDi.reporter must be set before
 * slothDependenciesFactory is first read.
 */
package com.yandex.passport.internal.di.component

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.coroutine.ActivityScopeFactoryImpl
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest
import com.yandex.passport.internal.report.MetricaReporter
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.report.reporters.TrackingReporter
import com.yandex.passport.internal.sloth.SlothAnalyticsProvider
import com.yandex.passport.internal.sloth.SlothAnalyticsReporter
import com.yandex.passport.internal.sloth.SlothAuthDelegate
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.sloth.SlothUrlProvider
import com.yandex.passport.internal.sloth.SlothUrlProvider2
import com.yandex.passport.internal.sloth.WebAmEulaSupport
import com.yandex.passport.internal.usecase.AuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.RestoreProfileUrlUseCase
import com.yandex.passport.internal.usecase.RestoreUrlUseCase
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase
import com.yandex.passport.common.util.isPlayServicesAvailable
import com.yandex.passport.internal.flags.experiments.SavedExperimentsProvider
import com.yandex.passport.internal.report.reporters.WebAuthnReporter
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.sloth.performers.CredentialManagerLoginPerformer
import com.yandex.passport.internal.sloth.performers.EulaPerformer
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer
import com.yandex.passport.internal.sloth.performers.SavedExperimentsPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthNAvailabilityPerformer
import com.yandex.passport.internal.sloth.performers.webcard.ChangePasswordPerformer
import com.yandex.passport.internal.sloth.performers.webcard.SetPopupSizePerformer
import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder
import com.yandex.passport.internal.sloth.webauthn.WebAuthNCommandHandler
import com.yandex.passport.internal.sloth.webauthn.WebAuthnActivityImpl
import com.yandex.passport.internal.sloth.webauthn.WebAuthnActivityStub
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothPerformHolder
import com.yandex.passport.internal.usecase.ChangePasswordUseCase
import com.yandex.passport.internal.sloth.performers.AppSignatureHashPerformer
import com.yandex.passport.internal.sloth.performers.ClientCredentialsPerformer
import com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer
import com.yandex.passport.internal.sloth.performers.SaveLoginCredentialsPerformer
import com.yandex.passport.internal.sloth.performers.SlothPerformerRegistry
import com.yandex.passport.internal.sloth.performers.SmsRetrieverPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthNAuthPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthnPerformer
import com.yandex.passport.internal.sloth.performers.XTokenClientIdPerformer
import com.yandex.passport.internal.smsretriever.SmsRetrieverHelper
import com.yandex.passport.internal.ui.domik.base.statefulReporter
import com.yandex.passport.internal.ui.sloth.PrimaryPerformBinderHolder
import java.util.WeakHashMap

/*
 * The process component's factory of the sloth sessions' dependencies (how the web pages sign in,
 * the urls they are opened at, their analytics and flags), made on first use from the component's
 * own members and kept for the life of the component.
 */

private class SlothDependenciesServices(private val component: PassportProcessGlobalComponent) {

    /**
     * A getter and not a stored field, so each read goes back to the component.
     */
    private val coroutineDispatchers get() = component.coroutineDispatchers

    private val baseUrlDispatcher get() = component.baseUrlDispatcher

    private val reportEventReporter get() = component.reportEventReporter

    /**
     * One instance serves the url provider directly and also its AuthorizationUrlUseCase and
     * UserMenuUrlUseCase, so all three share it. Kotlin's default lazy is synchronized, so
     * concurrent first reads still build only one.
     */
    private val getAuthorizationUrlUseCase by lazy {
        // The network result reporter and the tracking reporter are both built from the same event
        // reporter and feature flags, so both report through the same sink.
        GetAuthorizationUrlUseCase(
            coroutineDispatchers,
            component.accountsRetriever,
            baseUrlDispatcher,
            AuthorizeByXTokenRequest(
                coroutineDispatchers,
                component.okHttpRequestUseCase,
                NetworkResultReporter(reportEventReporter, component.featureFlags),
                AuthorizeByXTokenRequest.RequestFactory(
                    NetworkClientFactory(baseUrlDispatcher),
                    CommonBackendQuery(component.applicationContext)
                )
            ),
            TrackingReporter(reportEventReporter, component.featureFlags)
        )
    }

    /**
     * One restorer is shared by the profile restore use case and the plain url restore use case
     * below.
     */
    private val urlRestorer by lazy { UrlRestorer() }

    /**
     * Combines five url sources: authorization, profile restore, url restore, authorization with
     * UI language, and the user menu url. Both restore tasks are handed the IO dispatcher to run
     * on.
     */
    private val urlProvider by lazy {
        SlothUrlProvider2(
            getAuthorizationUrlUseCase,
            RestoreProfileUrlUseCase.RestoreProfileTask(
                coroutineDispatchers.ioDispatcher,
                RestoreProfileUrlUseCase(
                    coroutineDispatchers,
                    urlRestorer,
                    component.personProfileHelper,
                    component.clientTokenDroppingInteractor
                )
            ),
            RestoreUrlUseCase.RestoreUrlTask(
                coroutineDispatchers.ioDispatcher,
                RestoreUrlUseCase(coroutineDispatchers, urlRestorer, component.personProfileHelper)
            ),
            AuthorizationUrlUseCase(
                coroutineDispatchers,
                getAuthorizationUrlUseCase,
                component.uiLanguageProvider,
                baseUrlDispatcher,
                component.clientTokenDroppingInteractor
            ),
            UserMenuUrlUseCase.UserMenuUrlTask(
                UserMenuUrlUseCase(
                    coroutineDispatchers,
                    component.currentAccountManager,
                    getAuthorizationUrlUseCase,
                    component.uiLanguageProvider
                )
            )
        )
    }

    /**
     * Shared by ClientCredentialsPerformer in the standalone set and by SlothAnalyticsProvider in
     * the dependencies factory.
     */
    private val analyticsHelper by lazy {
        // The application context feeds both the helper and its identifiers provider.
        val context = component.applicationContext
        AnalyticsHelper(
            context,
            AnalyticalIdentifiersProvider(context, ActivityScopeFactoryImpl(), coroutineDispatchers),
            component.properties.deviceGeoLocation,
            component.properties.applicationClid
        )
    }

    /**
     * One instance backs both EulaPerformers and the dependencies factory, so every sloth screen
     * uses the same EULA support.
     */
    private val eulaSupport by lazy { WebAmEulaSupport(component.applicationContext, component.properties) }

    /** FIDO2 through Play Services when the device has them, else WebAuthn is unavailable. */
    private val webAuthnClient: WebAuthNCommandHandler by lazy {
        // Play Services availability is checked once, on first read, and the chosen handler is
        // then kept for the life of these services.
        if (component.applicationContext.isPlayServicesAvailable) WebAuthnActivityImpl() else WebAuthnActivityStub()
    }

    /**
     * Shared by the login performers and the save-credentials performer, so saving and reading
     * credentials go through one manager.
     */
    private val credentialManager by lazy { GoogleCredentialManagerImpl() }

    /** The performers of the web card's commands. */
    val slothWebCardPerformConfiguration: WebCardSlothPerformHolder by lazy {
        // ChangePasswordPerformer and SetPopupSizePerformer post into
        // component.webCardEventSender, which is the same lazily made channel the web card screen
        // reads. webAuthnReporter is declared further down, but that does no harm: this block runs
        // only when this property is first read, after construction.
        WebCardSlothPerformHolder(
            WebCardSlothPerformBinder(
                ChangePasswordPerformer(
                    component.webCardEventSender,
                    ChangePasswordUseCase(coroutineDispatchers, baseUrlDispatcher, component.personProfileHelper)
                ),
                SetPopupSizePerformer(component.webCardEventSender, component.flagRepository),
                PhoneRegionPerformer(component.applicationContext),
                SavedExperimentsPerformer(SavedExperimentsProvider(component.applicationContext)),
                EulaPerformer(eulaSupport),
                CredentialManagerLoginPerformer(credentialManager),
                WebAuthNAvailabilityPerformer(webAuthnClient, component.properties, webAuthnReporter),
            )
        )
    }

    /**
     * One reporter serves every WebAuthn performer in both performer sets.
     */
    private val webAuthnReporter by lazy { WebAuthnReporter(reportEventReporter) }

    /** The performers of the commands of the standalone sloth screens (sign-in, auth SDK, delete). */
    val slothStandalonePerformConfiguration: PrimaryPerformBinderHolder by lazy {
        // Read once and passed to the context-needing performers below.
        val context = component.applicationContext
        // These performers are new instances, separate from the web card set, but they share
        // eulaSupport, credentialManager, webAuthnClient and webAuthnReporter with it. The three
        // WebAuthn performers all use one client, whether real or stub.
        PrimaryPerformBinderHolder(
            SlothPerformerRegistry(
                EulaPerformer(eulaSupport),
                GetOtpCommandPerformer(),
                PhoneRegionPerformer(context),
                SmsRetrieverPerformer(context, SmsRetrieverHelper(context), component.statefulReporter, ActivityScopeFactoryImpl()),
                AppSignatureHashPerformer(context),
                XTokenClientIdPerformer(component.properties),
                CredentialManagerLoginPerformer(credentialManager),
                ClientCredentialsPerformer(component.properties, analyticsHelper),
                SavedExperimentsPerformer(SavedExperimentsProvider(context)),
                SaveLoginCredentialsPerformer(credentialManager),
                WebAuthNAuthPerformer(webAuthnClient, webAuthnReporter),
                WebAuthnPerformer(webAuthnClient, webAuthnReporter),
                WebAuthNAvailabilityPerformer(webAuthnClient, component.properties, webAuthnReporter),
            )
        )
    }

    /**
     * checkNotNull throws IllegalStateException if PassportDi.reporter is still null on first
     * read. A lazy block that throws is not cached, so the next read tries again.
     */
    val slothDependenciesFactory: SlothDependenciesFactory by lazy {
        // Takes two url providers: urlProvider for the composed use-case urls, and a
        // SlothUrlProvider built on the base url dispatcher alone.
        SlothDependenciesFactory(
            component.applicationContext,
            coroutineDispatchers,
            SlothAuthDelegate(component.authByCookieUseCase),
            urlProvider,
            SlothUrlProvider(baseUrlDispatcher),
            eulaSupport,
            component.flagRepository,
            SlothAnalyticsReporter(MetricaReporter(checkNotNull(PassportDi.reporter)), component.featureFlags),
            component.uiLanguageProvider,
            SlothAnalyticsProvider(
                analyticsHelper,
                ApplicationDetailsProviderImpl(component.applicationContext, component.properties),
                component.properties
            )
        )
    }
}

/**
 * Holds one services object per component. A plain WeakHashMap is not thread-safe, so every access
 * below synchronizes on the map itself.
 */
private val slothDependenciesServicesByComponent = WeakHashMap<PassportProcessGlobalComponent, SlothDependenciesServices>()

/**
 * getOrPut runs under the lock, so two threads asking for the same component get the same
 * instance. Building the object is cheap because every member is lazy, so the lock is held only
 * briefly.
 */
private val PassportProcessGlobalComponent.slothDependenciesServices: SlothDependenciesServices
    get() = synchronized(slothDependenciesServicesByComponent) {
        // Passes the receiver component in, so the new services object builds everything from that
        // component's own members.
        slothDependenciesServicesByComponent.getOrPut(this) { SlothDependenciesServices(this) }
    }

/** Makes the dependencies each sloth session is built with. */
internal val PassportProcessGlobalComponent.slothDependenciesFactory: SlothDependenciesFactory
    get() = slothDependenciesServices.slothDependenciesFactory

/** The performers of the web card's commands. */
internal val PassportProcessGlobalComponent.slothWebCardPerformConfiguration: WebCardSlothPerformHolder
    get() = slothDependenciesServices.slothWebCardPerformConfiguration

/** The performers of the commands of the standalone sloth screens. */
internal val PassportProcessGlobalComponent.slothStandalonePerformConfiguration: PrimaryPerformBinderHolder
    get() = slothDependenciesServices.slothStandalonePerformConfiguration
