/*
 * Builds either a TEAM_PRODUCTION FrontendClient or a LogoutChallengeProcessor, depending on which
 * constructor made the instance. Seven shared slots carry the dependencies of whichever case is
 * active, named with the client meaning first and the logout meaning second. get() switches on
 * variant and casts each slot back to the type its constructor stored. A mismatch therefore
 * surfaces as a ClassCastException at get() time. The slot holding the delete-account provider is
 * typed Any, because in the client case it holds the NetworkModule.
 */
package com.yandex.passport.internal.di.module

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.common.TldResolver
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.logout.LogoutAction
import com.yandex.passport.internal.ui.challenge.logout.LogoutChallengeProcessor
import com.yandex.passport.internal.ui.challenge.logout.LogoutStrategy
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.LogoutUseCase
import javax.inject.Provider

internal class TeamProductionOrLogoutProvider : Provider<Any> {

    // 0 builds the team production frontend client, 1 builds the logout challenge processor.
    public val variant: Int

    /**
     * Case 0 stores the NetworkModule; case 1 stores the DeleteAccountUseCase provider, which
     * get() casts to Provider before use.
     */
    public val moduleOrDeleteAccountProvider: Any

    /**
     * LocaleProvider provider in case 0, Uid provider in case 1.
     */
    public val languageOrUidProvider: Provider<*>

    public val analyticsOrLogoutStrategyProvider: Provider<*>

    public val tldResolverOrChallengeHelperProvider: Provider<*>

    public val baseUrlOrLogoutUseCaseProvider: Provider<*>

    /**
     * CommonConfig provider in case 0, LogoutAction provider in case 1.
     */
    public val appDetailsOrLogoutActionProvider: Provider<*>

    /**
     * MasterCredentialsProvider provider in case 0, GetClientTokenUseCase provider in case 1.
     */
    public val credentialsOrClientTokenProvider: Provider<*>

    public constructor(
        uidProvider: Provider<Uid>,
        logoutStrategyProvider: Provider<LogoutStrategy>,
        challengeHelperProvider: Provider<ChallengeHelper>,
        logoutUseCaseProvider: Provider<LogoutUseCase>,
        logoutActionProvider: Provider<LogoutAction>,
        clientTokenUseCaseBaseProvider: Provider<GetClientTokenUseCase>,
        deleteAccountUseCaseProvider: Provider<DeleteAccountUseCase>,
    ) {
        // Logout case. It is declared before get(), and the client-case constructor follows get().
        variant = 1
        languageOrUidProvider = uidProvider
        analyticsOrLogoutStrategyProvider = logoutStrategyProvider
        tldResolverOrChallengeHelperProvider = challengeHelperProvider
        baseUrlOrLogoutUseCaseProvider = logoutUseCaseProvider
        appDetailsOrLogoutActionProvider = logoutActionProvider
        credentialsOrClientTokenProvider = clientTokenUseCaseBaseProvider
        moduleOrDeleteAccountProvider = deleteAccountUseCaseProvider
    }

    /**
     * Each call resolves every dependency again and constructs a new object. For example, the
     * logout branch asks the Uid provider for a fresh value on every call.
     */
    public override fun `get`(): Any = when (variant) {
        0 -> {
            val localLanguageProvider = languageOrUidProvider.`get`() as LocaleProvider
            val localAnalyticsHelper = analyticsOrLogoutStrategyProvider.`get`() as AnalyticsHelper
            val localTldResolver = tldResolverOrChallengeHelperProvider.`get`() as TldResolver
            val localBaseUrlDispatcher = baseUrlOrLogoutUseCaseProvider.`get`() as BaseUrlDispatcher
            val localApplicationDetailsProvider = appDetailsOrLogoutActionProvider.`get`() as CommonConfig
            val localMasterCredentialsProvider =
                    credentialsOrClientTokenProvider.`get`() as MasterCredentialsProvider
            // The credentials lookup and the client both receive this environment, so they always
            // refer to the same backend.
            val environment = Environment.TEAM_PRODUCTION
            val masterCredentials = localMasterCredentialsProvider.get(environment)
            FrontendClient(masterCredentials, environment, localBaseUrlDispatcher,
                    localLanguageProvider, localAnalyticsHelper, localTldResolver,
                    localApplicationDetailsProvider)
        }
        else -> {
            // Reads all seven slots in the order the logout constructor filled them, then passes
            // them to the processor in that same order.
            val uid = languageOrUidProvider.`get`() as Uid
            val logoutStrategy = analyticsOrLogoutStrategyProvider.`get`() as LogoutStrategy
            val challengeHelper = tldResolverOrChallengeHelperProvider.`get`() as ChallengeHelper
            val logoutUseCase = baseUrlOrLogoutUseCaseProvider.`get`() as LogoutUseCase
            val logoutAction = appDetailsOrLogoutActionProvider.`get`() as LogoutAction
            val clientTokenUseCase = credentialsOrClientTokenProvider.`get`() as GetClientTokenUseCase
            // This slot is declared Any, so it is cast to Provider before get() and then to
            // DeleteAccountUseCase.
            val deleteAccountUseCase =
                    (moduleOrDeleteAccountProvider as Provider<*>).`get`() as DeleteAccountUseCase
            LogoutChallengeProcessor(uid, logoutStrategy, challengeHelper, logoutUseCase,
                    logoutAction, clientTokenUseCase, deleteAccountUseCase)
        }
    }

    /**
     * Client case: the module fills the Any-typed slot, and the remaining six providers fill the
     * Provider slots in the order get() reads them.
     */
    public constructor(
        module: NetworkModule,
        languageProvider: Provider<LocaleProvider>,
        analyticsHelperProvider: Provider<AnalyticsHelper>,
        tldResolverProvider: Provider<TldResolver>,
        baseUrlDispatcherProvider: Provider<BaseUrlDispatcher>,
        applicationDetailsProviderProvider: Provider<CommonConfig>,
        masterCredentialsProviderProvider: Provider<MasterCredentialsProvider>,
    ) {
        // Zero selects the FrontendClient branch in get(); any other value selects the logout
        // branch.
        variant = 0
        moduleOrDeleteAccountProvider = module
        languageOrUidProvider = languageProvider
        analyticsOrLogoutStrategyProvider = analyticsHelperProvider
        tldResolverOrChallengeHelperProvider = tldResolverProvider
        baseUrlOrLogoutUseCaseProvider = baseUrlDispatcherProvider
        appDetailsOrLogoutActionProvider = applicationDetailsProviderProvider
        credentialsOrClientTokenProvider = masterCredentialsProviderProvider
    }
}
