/*
 * Builds, once per process component, the PerformerHolder that maps each provider method to a
 * performer. It also builds the network requests, use cases, database access and diary recorders
 * those performers need. A PerformerServices is found or created under a lock in a WeakHashMap
 * keyed by the component, and its lazy members are built on first read of performerHolder and then
 * kept. Shared pieces such as the dispatchers, request runner, result reporter, credentials
 * provider and error mapper are made once here and passed to many requests. Each request object is
 * built for the one performer that uses it.
 */
package com.yandex.passport.internal.di.component

import app.util.PerformerErrorMapper
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.autologin.AutoLoginPerformer
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDependencies
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.di.module.DatabaseModule
import com.yandex.passport.internal.di.module.PassportDatabaseProvider
import com.yandex.passport.internal.helper.AuthorizationInTrackHelper
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.methods.performer.AcceptDeviceAuthorizationPerformer
import com.yandex.passport.internal.methods.performer.AccountUpgradeStatusPerformer
import com.yandex.passport.internal.methods.performer.AddAccountPerformer
import com.yandex.passport.internal.methods.performer.AuthByQrLinkPerformer
import com.yandex.passport.internal.methods.performer.AuthorizeByCodePerformer
import com.yandex.passport.internal.methods.performer.AuthorizeByCookiePerformer
import com.yandex.passport.internal.methods.performer.AuthorizeByDeviceCodePerformer
import com.yandex.passport.internal.methods.performer.AuthorizeByForwardTrackPerformer
import com.yandex.passport.internal.methods.performer.AuthorizeByUserCredentialsPerformer
import com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer
import com.yandex.passport.internal.methods.performer.GetAccountByMachineReadableLoginPerformer
import com.yandex.passport.internal.methods.performer.GetAccountsListPerformer
import com.yandex.passport.internal.methods.performer.GetAuthCookiePerformer
import com.yandex.passport.internal.methods.performer.GetChildCodeByUidParentPerformer
import com.yandex.passport.internal.methods.performer.GetCodeByCookiePerformer
import com.yandex.passport.internal.methods.performer.GetCodeByUidPerformer
import com.yandex.passport.internal.methods.performer.GetDeviceCodePerformer
import com.yandex.passport.internal.methods.performer.GetFlagPerformer
import com.yandex.passport.internal.methods.performer.GetLinkageStatePerformer
import com.yandex.passport.internal.methods.performer.GetPersonProfilePerformer
import com.yandex.passport.internal.methods.performer.GetQrLinkPerformer
import com.yandex.passport.internal.methods.performer.GetTokenPerformer
import com.yandex.passport.internal.methods.performer.GetTrackPayloadPerformer
import com.yandex.passport.internal.methods.performer.GetUidByNormalizedLoginPerformer
import com.yandex.passport.internal.methods.performer.IsMasterTokenValidPerformer
import com.yandex.passport.internal.methods.performer.LogoutPerformer
import com.yandex.passport.internal.methods.performer.OnAccountUpgradeDeclinedPerformer
import com.yandex.passport.internal.methods.performer.PerformSyncPerformer
import com.yandex.passport.internal.methods.performer.PerformerHolder
import com.yandex.passport.internal.methods.performer.RemoveAccountPerformer
import com.yandex.passport.internal.methods.performer.SendAuthToTrackPerformer
import com.yandex.passport.internal.methods.performer.SetCurrentAccountPerformer
import com.yandex.passport.internal.methods.performer.TokenLoginPerformer
import com.yandex.passport.internal.methods.performer.TrackFromMagicPerformer
import com.yandex.passport.internal.methods.performer.UpdateAuthCookiePerformer
import com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer
import com.yandex.passport.internal.methods.performer.UploadDiaryPerformer
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest
import com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationCommitRequest
import com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationSubmitRequest
import com.yandex.passport.internal.network.backend.requests.GetChildCodeByUidParentRequest
import com.yandex.passport.internal.network.backend.requests.GetCodeByCookieRequest
import com.yandex.passport.internal.network.backend.requests.GetCodeByMasterTokenRequest
import com.yandex.passport.internal.network.backend.requests.GetCookieByTokenRequest
import com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest
import com.yandex.passport.internal.network.backend.requests.GetQrLinkRequest
import com.yandex.passport.internal.network.backend.requests.GetTrackFromMagicRequest
import com.yandex.passport.internal.network.backend.requests.GetTrackPayloadRequest
import com.yandex.passport.internal.network.backend.requests.SendAuthToTrackRequest
import com.yandex.passport.internal.network.backend.requests.UpdateAvatarRequest
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByDeviceCodeRequest
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByTrackIdRequest
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder
import com.yandex.passport.internal.report.diary.DiaryEntityRecorder
import com.yandex.passport.internal.report.diary.DiaryRecorder
import com.yandex.passport.internal.report.diary.DiaryReporter
import com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase
import javax.inject.Provider
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.report.reporters.ExperimentReporter
import com.yandex.passport.internal.report.reporters.FlagGatedReporter
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.ui.domik.di.domikServices
import com.yandex.passport.internal.upgrader.PostponeUpgradeUseCase
import com.yandex.passport.internal.upgrader.StashUpdater
import com.yandex.passport.internal.util.debugInfoUtil
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase
import com.yandex.passport.internal.usecase.LogoutUseCase
import com.yandex.passport.internal.usecase.SaveAccountsPreferenceUseCase
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByQrLinkUseCase
import java.util.WeakHashMap

/*
 * The provider's method performers (see [PerformerHolder]), made from the process component's
 * members and services on first use and kept for the life of the component, like the
 * component's own members.
 */

private class PerformerServices(private val component: PassportProcessGlobalComponent) {

    /**
     * This getter and the other getters below read the component's member at each access; only the
     * lazy members are kept in this object.
     */
    private val coroutineDispatchers: CoroutineDispatchers get() = component.coroutineDispatchers

    private val baseUrlDispatcher get() = component.baseUrlDispatcher

    /**
     * Built once per services object and shared by every request below. These are separate
     * instances from those of ChallengeComponentServices.
     */
    private val networkClientFactory by lazy { NetworkClientFactory(baseUrlDispatcher) }

    private val commonBackendQuery by lazy { CommonBackendQuery(component.applicationContext) }

    private val okHttpRequestUseCase get() = component.okHttpRequestUseCase

    /**
     * The report-side event reporter behind the result, auth, experiment, flag-gated and diary
     * reporters built here.
     */
    private val reportEventReporter get() = component.reportEventReporter

    /**
     * One result reporter for all requests built here, so every performer's network results go
     * through the same instance.
     */
    private val networkResultReporter by lazy { NetworkResultReporter(reportEventReporter, component.featureFlags) }

    /**
     * Shared by the master-account fetch and the QR-link authorization.
     */
    private val authReporter by lazy { AuthReporter(reportEventReporter, component.featureFlags) }

    /**
     * Built from the component properties. It goes to the request factories for device code, code
     * by cookie, token by device code and token by track id, and to the linkage performer.
     */
    private val masterCredentialsProvider by lazy { MasterCredentialsProvider(component.properties) }

    /**
     * One error mapper, shared by every performer here that takes one.
     */
    private val performerErrorMapper by lazy { PerformerErrorMapper() }

    /**
     * Fetches an account's data and then saves it. The fetch use case is built only inside this
     * block, and the result is shared by the device-code and QR-link authorizations.
     */
    private val fetchAndSaveMasterAccountUseCase by lazy {
        // The user-info request comes from the component; the flag repository, database helper and
        // language provider are passed through to the fetch.
        val fetchMasterAccountUseCase = FetchMasterAccountUseCase(
            coroutineDispatchers,
            GetAllUserInfoUseCase(coroutineDispatchers, component.getUserInfoRequest),
            authReporter,
            component.flagRepository,
            component.databaseHelper,
            component.uiLanguageProvider
        )
        // Saving goes through the component's accountsSaver, which the implementation builds on
        // the accounts updater, the immediate retriever and the analytics reporter.
        FetchAndSaveMasterAccountUseCase(coroutineDispatchers, fetchMasterAccountUseCase, component.accountsSaver)
    }

    /**
     * One helper serves both the send-auth-to-track performer and the get-device-code performer.
     */
    private val authTrackDeviceCodeHelper by lazy {
        // The send request also takes a UsingMasterTokenRequestUseCase. The device-code request
        // takes response and result transformers, the latter built on the analytics wrapper.
        DeviceAuthorizationHelper(
            component.clientChooser,
            component.accountsRetriever,
            SendAuthToTrackRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                SendAuthToTrackRequest.RequestFactory(networkClientFactory, commonBackendQuery),
                UsingMasterTokenRequestUseCase(coroutineDispatchers),
            ),
            GetDeviceCodeRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                GetDeviceCodeRequest.ResponseTransformer(),
                GetDeviceCodeRequest.ResultTransformer(component.analyticsTrackerWrapper),
                GetDeviceCodeRequest.RequestFactory(networkClientFactory, commonBackendQuery, masterCredentialsProvider),
            ),
            ExperimentReporter(reportEventReporter, component.featureFlags),
        )
    }

    private val authCookieDependencies by lazy {
        // Reading database here builds the Room database if no other member has yet. The
        // update-cookie and get-cookie performers share this one dependencies object.
        AuthCookieDependencies(database.getAuthCookieDao(), coroutineDispatchers)
    }

    /** The SDK's Room database "passport-database" (diary, auth cookies), as its provider builds it. */
    private val database by lazy {
        // The provider gets a new DatabaseModule and a Provider that returns the application
        // context on each call. Its result is cast to PassportDatabase, and any other type would
        // throw ClassCastException on first use.
        PassportDatabaseProvider(DatabaseModule(), Provider { component.applicationContext }, 0).get() as PassportDatabase
    }

    /**
     * The recording side of the diary, handed to PerformerHolder; entries go through getDiaryDao
     * of the shared database on the component's dispatchers.
     */
    private val diaryRecorder by lazy {
        // One entity recorder is shared by the argument recorder and DiaryRecorder, so both write
        // through the same recorder.
        val entityRecorder = DiaryEntityRecorder(database.getDiaryDao(), coroutineDispatchers)
        // Each SystemTimeProvider here is a separate instance: the argument recorder and
        // DiaryRecorder each take their own.
        val arguments = DiaryArgumentsRecorder(SystemTimeProvider(), entityRecorder)
        DiaryRecorder(component.flagRepository, SystemTimeProvider(), entityRecorder, arguments, coroutineDispatchers)
    }

    /**
     * The upload side of the diary, used only by UploadDiaryPerformer. It reads through a second
     * DAO of the same database, getDiaryEntryDao.
     */
    private val diaryUploadUseCase by lazy {
        val daoWrapper = DiaryUploadDaoWrapper(database.getDiaryEntryDao(), coroutineDispatchers)
        // Takes the flag repository, the wrapped DAO, its own clock and a DiaryReporter built on
        // the report-side event reporter.
        DiaryUploadUseCase(coroutineDispatchers, component.flagRepository, daoWrapper, SystemTimeProvider(), DiaryReporter(reportEventReporter))
    }

    /**
     * Built on the first read of the performerHolder extension, when every performer below is
     * made. That first read also builds every lazy member these performers touch, including the
     * database, through the diary and cookie members.
     */
    val performerHolder: PerformerHolder by lazy {
        // Read once into locals so the long argument list below reuses the same context and
        // retriever.
        val context = component.applicationContext
        val accountsRetriever = component.accountsRetriever
        // The login controller from the component's domik services is shared by the raw-JSON token
        // login, the user-credentials authorization and add-account.
        val loginController = component.domikServices.loginController
        // Several objects are shared in this call: authTrackDeviceCodeHelper serves two
        // performers, authCookieDependencies serves update and get cookie, and personProfileHelper
        // is passed twice to InternalProviderHelper. Two StashUpdater objects are made, one for
        // the provider helper and one for postponing the upgrade. dropTokenPerformer and the three
        // account getters are the component's own instances, passed through unchanged. Every
        // network request gets the same dispatchers, request runner and result reporter, plus a
        // factory built on the shared client factory and backend query.
        PerformerHolder(
            helper = InternalProviderHelper(
                accountsRetriever,
                component.preferenceStorage,
                component.personProfileHelper,
                component.personProfileHelper,
                pushSubscriber,
                StashUpdater(context, component.accountsUpdater),
                component.eventReporter,
                component.experimentsOverrides,
                component.debugInfoUtil,
                component.clientChooser,
                component.accountRemover,
                AuthorizationInTrackHelper(context, component.clientChooser, accountsRetriever),
            ),
            diaryRecorder = diaryRecorder,
            getAccountUpgradeStatus = AccountUpgradeStatusPerformer(accountsRetriever),
            getCodeByUid = GetCodeByUidPerformer(
                accountsRetriever,
                component.accountsUpdater,
                GetCodeByMasterTokenRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    GetCodeByMasterTokenRequest.GetCodeByMasterTokenRequestFactory(networkClientFactory, commonBackendQuery),
                ),
                component.properties,
            ),
            onAccountUpgradeDeclined = OnAccountUpgradeDeclinedPerformer(
                PostponeUpgradeUseCase(
                    coroutineDispatchers,
                    accountsRetriever,
                    StashUpdater(context, component.accountsUpdater),
                    FlagGatedReporter(reportEventReporter, component.featureFlags),
                )
            ),
            logoutPerformer = LogoutPerformer(
                LogoutUseCase(
                    coroutineDispatchers,
                    accountsRetriever,
                    component.clientTokenDroppingInteractor,
                    component.currentAccountManager,
                    pushSubscriber,
                    component.pushSubscriptionScheduler,
                    component.eventReporter,
                    SaveAccountsPreferenceUseCase(coroutineDispatchers, component.preferenceStorage),
                )
            ),
            syncPerformer = PerformSyncPerformer(component.personProfileHelper, performerErrorMapper),
            corruptMasterTokenPerformer = CorruptMasterTokenPerformer(accountsRetriever, component.accountsUpdater),
            dropTokenPerformer = component.dropTokenPerformer,
            removeAccountPerformer = RemoveAccountPerformer(component.accountRemover),
            getPersonProfilePerformer = GetPersonProfilePerformer(accountsRetriever),
            setCurrentAccountPerformer = SetCurrentAccountPerformer(
                accountsRetriever,
                component.currentAccountManager,
                SetCurrentAccountUseCase(coroutineDispatchers, accountsRetriever, component.currentAccountManager, component.eventReporter),
            ),
            getUidByNormalizedLoginPerformer = GetUidByNormalizedLoginPerformer(accountsRetriever),
            authorizeByRawJsonPerformer = TokenLoginPerformer(loginController),
            authorizeByUserCredentialsPerformer = AuthorizeByUserCredentialsPerformer(loginController, performerErrorMapper),
            sendAuthToTrackPerformer = SendAuthToTrackPerformer(authTrackDeviceCodeHelper, performerErrorMapper),
            getCodeByCookiePerformer = GetCodeByCookiePerformer(
                GetCodeByCookieRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    GetCodeByCookieRequest.ResultTransformer(),
                    GetCodeByCookieRequest.RequestFactory(networkClientFactory, commonBackendQuery, masterCredentialsProvider),
                ),
                performerErrorMapper,
            ),
            authorizeByForwardTrackPerformer = AuthorizeByForwardTrackPerformer(component.authorizeByForwardTrackUseCase, performerErrorMapper),
            getDeviceCodePerformer = GetDeviceCodePerformer(authTrackDeviceCodeHelper, performerErrorMapper),
            authorizeByDeviceCodePerformer = AuthorizeByDeviceCodePerformer(
                AuthorizeByDeviceCodeUseCase(
                    coroutineDispatchers,
                    fetchAndSaveMasterAccountUseCase,
                    GetMasterTokenByDeviceCodeRequest(
                        coroutineDispatchers,
                        okHttpRequestUseCase,
                        networkResultReporter,
                        GetMasterTokenByDeviceCodeRequest.ResponseTransformer(),
                        GetMasterTokenByDeviceCodeRequest.ResultTransformer(),
                        GetMasterTokenByDeviceCodeRequest.RequestFactory(networkClientFactory, commonBackendQuery, masterCredentialsProvider),
                    ),
                ),
                performerErrorMapper,
            ),
            authorizeByCookiePerformer = AuthorizeByCookiePerformer(component.domikServices.authByCookieUseCase, performerErrorMapper),
            authorizeByCodePerformer = AuthorizeByCodePerformer(component.domikServices.authorizeByCodeUseCase),
            updateAvatarPerformer = UpdateAvatarPerformer(
                UpdateAvatarUseCase(
                    context,
                    coroutineDispatchers,
                    UpdateAvatarRequest(
                        coroutineDispatchers,
                        okHttpRequestUseCase,
                        networkResultReporter,
                        UpdateAvatarRequest.UpdateAvatarRequestFactory(networkClientFactory, commonBackendQuery),
                    ),
                    accountsRetriever,
                    component.accountsUpdater,
                ),
            ),
            uploadDiaryPerformer = UploadDiaryPerformer(diaryUploadUseCase),
            getAccountsListPerformer = GetAccountsListPerformer(accountsRetriever),
            getAccountByUidPerformer = component.getAccountByUidPerformer,
            getAccountByNamePerformer = component.getAccountByNamePerformer,
            getCurrentAccountPerformer = component.getCurrentAccountPerformer,
            getAccountByMachineReadableLoginPerformer = GetAccountByMachineReadableLoginPerformer(accountsRetriever),
            isMasterTokenValidPerformer = IsMasterTokenValidPerformer(accountsRetriever),
            acceptDeviceAuthorizationPerformer = AcceptDeviceAuthorizationPerformer(
                accountsRetriever,
                component.properties,
                component.reportContext.contextUtils,
                DeviceAuthorizationSubmitRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    DeviceAuthorizationSubmitRequest.RequestFactory(networkClientFactory, commonBackendQuery),
                ),
                DeviceAuthorizationCommitRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    DeviceAuthorizationCommitRequest.RequestFactory(networkClientFactory, commonBackendQuery),
                ),
            ),
            getTokenPerformer = GetTokenPerformer(accountsRetriever, component.getClientTokenUseCase),
            addAccountPerformer = AddAccountPerformer(loginController),
            getChildCodeByUidParentPerformer = GetChildCodeByUidParentPerformer(
                GetChildCodeByUidParentUseCase(
                    coroutineDispatchers,
                    accountsRetriever,
                    component.properties,
                    GetChildCodeByUidParentRequest(
                        coroutineDispatchers,
                        okHttpRequestUseCase,
                        networkResultReporter,
                        GetChildCodeByUidParentRequest.GetChildCodeResultTransformer(),
                        GetChildCodeByUidParentRequest.GetChildCodeRequestFactory(networkClientFactory, commonBackendQuery),
                    ),
                ),
                performerErrorMapper,
            ),
            autoLoginPerformer = AutoLoginPerformer(
                accountsRetriever,
                component.currentAccountManager,
                component.autoLoginUseCase,
            ),
            getLinkageStatePerformer = GetLinkageStatePerformer(
                CheckLinkageRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    CheckLinkageRequest.ParamsTransformer(),
                    CheckLinkageRequest.ResultTransformer(),
                    CheckLinkageRequest.RequestFactory(networkClientFactory, commonBackendQuery),
                ),
                performerErrorMapper,
                accountsRetriever,
                masterCredentialsProvider,
            ),
            getTrackPayloadPerformer = GetTrackPayloadPerformer(
                accountsRetriever,
                GetTrackPayloadRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    GetTrackPayloadRequest.TrackPayloadResponseTransformer(),
                    GetTrackPayloadRequest.TrackPayloadResultTransformer(),
                    GetTrackPayloadRequest.TrackPayloadRequestFactory(networkClientFactory, commonBackendQuery),
                ),
            ),
            getQrLinkPerformer = GetQrLinkPerformer(
                GetQrLinkRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    GetQrLinkRequest.RequestFactory(networkClientFactory, commonBackendQuery),
                )
            ),
            authByQrLinkPerformer = AuthByQrLinkPerformer(
                AuthorizeByQrLinkUseCase(
                    coroutineDispatchers,
                    fetchAndSaveMasterAccountUseCase,
                    GetMasterTokenByTrackIdRequest(
                        coroutineDispatchers,
                        okHttpRequestUseCase,
                        networkResultReporter,
                        GetMasterTokenByTrackIdRequest.ResultTransformer(),
                        GetMasterTokenByTrackIdRequest.RequestFactory(networkClientFactory, commonBackendQuery, masterCredentialsProvider),
                    ),
                    authReporter,
                )
            ),
            trackFromMagicPerformer = TrackFromMagicPerformer(
                GetTrackFromMagicRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    GetTrackFromMagicRequest.TrackResultTransformer(),
                    GetTrackFromMagicRequest.CommitRequestFactory(networkClientFactory, commonBackendQuery),
                )
            ),
            updateAuthCookiePerformer = UpdateAuthCookiePerformer(
                accountsRetriever,
                GetCookieByTokenRequest(
                    coroutineDispatchers,
                    okHttpRequestUseCase,
                    networkResultReporter,
                    GetCookieByTokenRequest.TokenRequestFactory(networkClientFactory, commonBackendQuery),
                ),
                authCookieDependencies,
            ),
            getAuthCookiePerformer = GetAuthCookiePerformer(authCookieDependencies, performerErrorMapper),
            flagCredentialManagerPerformer = GetFlagPerformer(component.flagRepository),
        )
    }

    /**
     * A getter, read at each access; the provider helper and the logout use case both get the
     * component's pushSubscriber through it.
     */
    private val pushSubscriber: PushSubscriber get() = component.pushSubscriber
}

/**
 * Holds one PerformerServices per component. WeakHashMap has no locking of its own, so it is only
 * used under the lock below.
 */
private val servicesByComponent = WeakHashMap<PassportProcessGlobalComponent, PerformerServices>()

private val PassportProcessGlobalComponent.performerServices: PerformerServices
    get() = synchronized(servicesByComponent) {
        // getOrPut runs under the lock, so concurrent first calls for one component share a single
        // services object, and so a single PerformerHolder and database. Every read takes the
        // lock, not only the first.
        servicesByComponent.getOrPut(this) { PerformerServices(this) }
    }

/** Every method performer of the SDK's provider. */
internal val PassportProcessGlobalComponent.performerHolder: PerformerHolder
    get() = performerServices.performerHolder
