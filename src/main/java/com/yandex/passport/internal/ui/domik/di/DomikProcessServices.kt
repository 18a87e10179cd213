/*
 * Assembles, per process component, the network requests, use cases and helpers that the domik
 * view models are built from. Most are lazy fields, made on first read and then shared by every
 * view model that DomikComponentImpl builds. The private getters for dispatchers, base URL
 * dispatcher, HTTP use case and event reporter read the component on each access instead. Three
 * members construct a new object on every access: the phoneConfirmationUseCase function and the
 * startAuthorizationUseCase and socialRegistrationCompleteUseCase getters. The domikServices
 * extension at the end keeps one instance per component in a synchronized weak map.
 */
package com.yandex.passport.internal.ui.domik.di

import android.content.Context
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.coroutine.ActivityScopeFactoryImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.clientChooser
import com.yandex.passport.internal.di.component.coroutineDispatchers
import com.yandex.passport.internal.di.component.baseUrlDispatcher
import com.yandex.passport.internal.di.component.getUserInfoRequest
import com.yandex.passport.internal.di.component.okHttpRequestUseCase
import com.yandex.passport.internal.di.component.reportEventReporter
import com.yandex.passport.internal.di.component.suggestedLanguageUseCase
import com.yandex.passport.internal.di.component.uiLanguageProvider
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest
import com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByMailishSocialTaskIdRequest
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.report.reporters.TrackingReporter
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.bind_phone.BindPhoneInteractor
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.GetMasterAccountBySocialUseCase
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase
import com.yandex.passport.internal.usecase.SendSmsCodeUseCase
import com.yandex.passport.internal.usecase.SocialRegistrationCompleteUseCase
import com.yandex.passport.internal.usecase.SaveAccountUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import com.yandex.passport.internal.usecase.StartRegistrationUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase
import java.util.WeakHashMap

/*
 * The backend requests, use cases and helpers that the domik screens' view models are made of:
 * each is made on first use from the process component's members and kept for the life of the
 * component, like the component's own members; the view models themselves are made per screen.
 */

internal class DomikProcessServices(private val component: PassportProcessGlobalComponent) {

    /**
     * This is a read-through getter: each request built below receives whatever dispatchers the
     * component returns when that request is first made.
     */
    private val coroutineDispatchers: CoroutineDispatchers get() = component.coroutineDispatchers

    private val baseUrlDispatcher get() = component.baseUrlDispatcher

    /**
     * Built once from the base URL dispatcher read at first use, and shared by every request
     * factory here.
     */
    private val networkClientFactory by lazy { NetworkClientFactory(baseUrlDispatcher) }

    /**
     * One CommonBackendQuery over the application context, shared by every request factory
     * together with networkClientFactory.
     */
    private val commonBackendQuery by lazy { CommonBackendQuery(component.applicationContext) }

    /**
     * The HTTP use case and the event reporter below are read from the component on each access,
     * like the dispatchers.
     */
    private val okHttpRequestUseCase get() = component.okHttpRequestUseCase

    private val reportEventReporter get() = component.reportEventReporter

    /**
     * The three reporters wrap the same event reporter and feature flags. The network reporter
     * goes to every request, the auth reporter to account fetching, saving and cookie sign-in, and
     * the tracking reporter to the password request.
     */
    private val networkResultReporter by lazy { NetworkResultReporter(reportEventReporter, component.featureFlags) }

    private val authReporter by lazy { AuthReporter(reportEventReporter, component.featureFlags) }

    private val trackingReporter by lazy { TrackingReporter(reportEventReporter, component.featureFlags) }

    /**
     * Used only by sendSmsCodeUseCase.
     */
    private val applicationDetails by lazy { ApplicationDetailsProviderImpl(component.applicationContext, component.properties) }

    /** The screens' locale-aware context (strings in the SDK's language). */
    val contextUtils: LocaleAwareContext get() = component.reportContext.contextUtils

    /**
     * One clock is shared by the phonish registration response transformer and LiteDomikViewModel.
     */
    val clock: SystemTimeProvider by lazy { SystemTimeProvider() }

    /**
     * Builds its identifiers provider with a new ActivityScopeFactoryImpl. The geolocation and
     * clid come from the component's properties as they are when this is first read.
     */
    val analyticsHelper: AnalyticsHelper by lazy {
        val context = component.applicationContext
        AnalyticsHelper(
            context,
            AnalyticalIdentifiersProvider(context, ActivityScopeFactoryImpl(), coroutineDispatchers),
            component.properties.deviceGeoLocation,
            component.properties.applicationClid
        )
    }

    /**
     * One fetch-and-save use case sits under the login controller and the cookie, code and
     * social-task sign-ins. Each of these paths therefore fetches the account through the same
     * user-info use case and saves it through the component's accounts saver.
     */
    private val fetchAndSaveMasterAccountUseCase by lazy {
        val fetchMasterAccountUseCase = FetchMasterAccountUseCase(
            coroutineDispatchers,
            GetAllUserInfoUseCase(coroutineDispatchers, component.getUserInfoRequest),
            authReporter,
            component.flagRepository,
            component.databaseHelper,
            component.uiLanguageProvider
        )
        FetchAndSaveMasterAccountUseCase(coroutineDispatchers, fetchMasterAccountUseCase, component.accountsSaver)
    }

    /**
     * Reads authorizeByPasswordRequest, which is declared below. This works because the lambda
     * runs only on first read, after the constructor has set up every lazy delegate. As a plain
     * val initialised in declaration order, it would meet an uninitialised delegate.
     */
    val loginController: LoginController by lazy {
        LoginController(
            component.accountsSaver,
            fetchAndSaveMasterAccountUseCase,
            component.clientChooser,
            component.properties,
            component.suggestedLanguageUseCase,
            AuthorizeByPasswordUseCase(
                coroutineDispatchers,
                SaveAccountUseCase(coroutineDispatchers, component.accountsSaver, component.databaseHelper, authReporter),
                authorizeByPasswordRequest,
                component.properties
            )
        )
    }

    /**
     * A single password request is shared by the login controller's AuthorizeByPasswordUseCase and
     * by DomikLoginHelper, so both password paths report through the same tracking reporter.
     */
    private val authorizeByPasswordRequest by lazy {
        AuthorizeByPasswordRequest(
            coroutineDispatchers,
            okHttpRequestUseCase,
            networkResultReporter,
            AuthorizeByPasswordRequest.ResultTransformer(trackingReporter),
            AuthorizeByPasswordRequest.PasswordRequestFactory(networkClientFactory, commonBackendQuery),
            trackingReporter
        )
    }

    /**
     * Pulls in loginController, and with it the fetch-and-save chain, on first read. The phonish
     * registration use case and request inside are built here and belong only to this helper.
     */
    val domikLoginHelper: DomikLoginHelper by lazy {
        DomikLoginHelper(
            component.clientChooser,
            component.properties,
            loginController,
            authorizeByPasswordRequest,
            RegisterPhonishUseCase(
                coroutineDispatchers,
                RegisterPhonishRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    RegisterPhonishRequest.ResponseTransformer(clock),
                    RegisterPhonishRequest.RequestFactory(networkClientFactory, commonBackendQuery)
                )
            )
        )
    }

    /**
     * The cookie request builds its own MasterCredentialsProvider and hands results to the
     * component's analytics tracker wrapper.
     */
    val authByCookieUseCase: AuthByCookieUseCase by lazy {
        AuthByCookieUseCase(
            coroutineDispatchers,
            fetchAndSaveMasterAccountUseCase,
            GetMasterTokenByCookieRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                GetMasterTokenByCookieRequest.ResponseTransformer(),
                GetMasterTokenByCookieRequest.ResultTransformer(component.analyticsTrackerWrapper),
                GetMasterTokenByCookieRequest.RequestFactory(
                    networkClientFactory,
                    commonBackendQuery,
                    MasterCredentialsProvider(component.properties)
                )
            ),
            authReporter
        )
    }

    /** The account of a social provider's code (the social sign-in's browser success). */
    val authorizeByCodeUseCase: AuthorizeByCodeUseCase by lazy {
        AuthorizeByCodeUseCase(
            coroutineDispatchers,
            fetchAndSaveMasterAccountUseCase,
            GetMasterTokenByCodeRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                GetMasterTokenByCodeRequest.ResponseTransformer(),
                GetMasterTokenByCodeRequest.ResultTransformer(),
                GetMasterTokenByCodeRequest.RequestFactory(networkClientFactory, commonBackendQuery),
            ),
            MasterCredentialsProvider(component.properties),
        )
    }

    /** The account of a social sign-in's task (the browser's broker hands back its task id). */
    val getMasterAccountBySocialUseCase: GetMasterAccountBySocialUseCase by lazy {
        GetMasterAccountBySocialUseCase(
            coroutineDispatchers,
            fetchAndSaveMasterAccountUseCase,
            GetMasterTokenByMailishSocialTaskIdRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer(),
                GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer(),
                GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory(
                    networkClientFactory,
                    commonBackendQuery,
                    MasterCredentialsProvider(component.properties)
                )
            )
        )
    }

    /**
     * This and the next three requests follow one pattern: dispatchers, HTTP use case, network
     * result reporter, a result transformer, and a request factory over the shared client factory
     * and query. Each is lazy and shared across view models.
     */
    val loginValidationRequest: LoginValidationRequest by lazy {
        LoginValidationRequest(
            coroutineDispatchers,
            okHttpRequestUseCase,
            networkResultReporter,
            LoginValidationRequest.ResultTransformer(),
            LoginValidationRequest.RequestFactory(networkClientFactory, commonBackendQuery)
        )
    }

    val smsCodeVerificationRequest: SmsCodeVerificationRequest by lazy {
        SmsCodeVerificationRequest(
            coroutineDispatchers,
            okHttpRequestUseCase,
            networkResultReporter,
            SmsCodeVerificationRequest.ResultTransformer(),
            SmsCodeVerificationRequest.RequestFactory(networkClientFactory, commonBackendQuery)
        )
    }

    val loginSuggestionsRequest: LoginSuggestionsRequest by lazy {
        LoginSuggestionsRequest(
            coroutineDispatchers,
            okHttpRequestUseCase,
            networkResultReporter,
            LoginSuggestionsRequest.ResultTransformer(),
            LoginSuggestionsRequest.RequestFactory(networkClientFactory, commonBackendQuery)
        )
    }

    val magicLinkStatusRequest: MagicLinkStatusRequest by lazy {
        MagicLinkStatusRequest(
            coroutineDispatchers,
            okHttpRequestUseCase,
            networkResultReporter,
            MagicLinkStatusRequest.ResultTransformer(),
            MagicLinkStatusRequest.RequestFactory(networkClientFactory, commonBackendQuery)
        )
    }

    /**
     * This is private and shared: the phone-confirmation use cases and startRegistrationUseCase
     * all send codes through this one instance.
     */
    private val sendSmsCodeUseCase by lazy {
        SendSmsCodeUseCase(
            coroutineDispatchers,
            SmsCodeSendingRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                SmsCodeSendingRequest.ResultTransformer(),
                SmsCodeSendingRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            applicationDetails
        )
    }

    /**
     * Shared by phone confirmation, social registration completion and the bind-phone interactor.
     */
    val countrySuggestionUseCase: CountrySuggestionUseCase by lazy {
        CountrySuggestionUseCase(
            coroutineDispatchers,
            CountrySuggestionRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                CountrySuggestionRequest.CountrySuggestionRequestFactory(networkClientFactory, commonBackendQuery)
            )
        )
    }

    /** Sends a confirmation code to the track's phone; one per kind of track, as the screens ask. */
    fun <T : BaseTrack> phoneConfirmationUseCase(): PhoneConfirmationUseCase<T> = PhoneConfirmationUseCase(
        sendSmsCodeUseCase,
        contextUtils,
        AuthErrorReporter(),
        component.suggestedLanguageUseCase,
        countrySuggestionUseCase,
        coroutineDispatchers
    )

    /**
     * Lazy, unlike startAuthorizationUseCase below, so every AccountNotFoundViewModel and
     * PhoneNumberViewModel shares one instance. It has its own AuthErrorReporter and phone
     * validation request.
     */
    val startRegistrationUseCase: StartRegistrationUseCase by lazy {
        StartRegistrationUseCase(
            loginController,
            AuthErrorReporter(),
            sendSmsCodeUseCase,
            coroutineDispatchers,
            component.suggestedLanguageUseCase,
            ValidatePhoneNumberRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                ValidatePhoneNumberRequest.ResultTransformer(),
                ValidatePhoneNumberRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            component.clientChooser
        )
    }

    /** A new one on every read: the use case keeps the progress of its own run. */
    val startAuthorizationUseCase: StartAuthorizationUseCase
        get() = StartAuthorizationUseCase(
            loginController,
            component.flagRepository,
            AuthErrorReporter(),
            component.suggestedLanguageUseCase,
            coroutineDispatchers,
        )

    /** A new one on every read: the start screen collects the errors and progress of its own runs. */
    val socialRegistrationCompleteUseCase: SocialRegistrationCompleteUseCase
        get() = SocialRegistrationCompleteUseCase(
            coroutineDispatchers,
            component.clientChooser,
            AuthErrorReporter(),
            contextUtils,
            component.suggestedLanguageUseCase,
            countrySuggestionUseCase,
            loginSuggestionsRequest,
            SocialRegistrationStartRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                SocialRegistrationStartRequest.ResultTransformer(),
                SocialRegistrationStartRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            )
        )

    /**
     * One interactor serves both bind-phone view models, built over the component's accounts
     * retriever and updater.
     */
    val bindPhoneInteractor: BindPhoneInteractor by lazy {
        BindPhoneInteractor(
            component.clientChooser,
            component.accountsRetriever,
            component.accountsUpdater,
            component.suggestedLanguageUseCase,
            countrySuggestionUseCase,
            coroutineDispatchers
        )
    }

    /**
     * A read-through to the component, not held here.
     */
    val applicationContext: Context get() = component.applicationContext
}

/**
 * Keys are held weakly. WeakHashMap is not thread-safe, so every access goes through the
 * synchronized block in domikServices.
 */
private val servicesByComponent = WeakHashMap<PassportProcessGlobalComponent, DomikProcessServices>()

/** The domik screens' shared requests and helpers, one set per process component. */
internal val PassportProcessGlobalComponent.domikServices: DomikProcessServices
    get() = synchronized(servicesByComponent) {
        // Calling getOrPut inside the lock means concurrent first reads for one component create a
        // single DomikProcessServices. Later reads return that instance, so its lazy members stay
        // shared.
        servicesByComponent.getOrPut(this) { DomikProcessServices(this) }
    }
