/*
 * Looks up the account among the bootstrapped accounts, fetches its client token and sends the
 * external score request with the device's OS version, the app's identifiers, the SDK version and
 * the environment's return path. The answer's action is then mapped to a ConsentState. The work
 * runs on the IO dispatcher, and any failure along the way reaches the caller as a failed Result
 * rather than a throw.
 */
package com.yandex.passport.internal.usecase

import android.os.Build
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.analytics.AnalyticsConstants
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.backend.requests.ExternalScoreRequest
import usecase.AbstractUseCase

/**
 * Asks the sign-in service whether an action on the account [Uid] may go on (its external score):
 * "allow" passes, "deny" is refused, any other answer needs the user to confirm on the page that
 * the answer's tag names (refused when it names none).
 */
class ChallengeCheckUseCase internal constructor(
    coroutineDispatchers: CoroutineComponent,
    private val externalScoreRequest: ExternalScoreRequest,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val getClientTokenUseCase: GetClientTokenUseCase,
    private val applicationDetails: CommonConfig,
) : AbstractUseCase<Uid, ChallengeCheckUseCase.ConsentState>(coroutineDispatchers.ioDispatcher) {

    /**
     * The three outcomes of run; only NeededState carries data, the page to open.
     */
    sealed interface ConsentState {
        object PassedState : ConsentState

        object DeniedState : ConsentState

        /** The user confirms the action on the page at [url]. */
        data class NeededState(val url: String) : ConsentState
    }

    /**
     * runCatching, together with the getOrThrow calls, turns a missing account, a failed token
     * fetch or a failed score request into one failed Result.
     */
    override suspend fun run(params: Uid): Result<ConsentState> = runCatching {
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(params)
            ?: throw AccountNotFoundException(params)
        val clientToken = getClientTokenUseCase.execute(GetClientTokenUseCase.Params(account, null)).getOrThrow()
        // The environment comes from the uid, so both the request and its return path belong to
        // the account's own environment.
        val environment = params.getEnvironment2()
        val score = externalScoreRequest.execute(
            ExternalScoreRequest.Params(
                environment = environment,
                osVersion = Build.VERSION.RELEASE,
                appId = applicationDetails.getPrimary(),
                appVersion = applicationDetails.getSecondary(),
                passportVersion = AnalyticsConstants.sdkVersion.toString(),
                uid = params.value.toString(),
                returnUrl = CommonUrl(baseUrlDispatcher.getRetPath(environment)),
                clientTokenString = clientToken.value,
            )
        ).getOrThrow()
        // The match ignores case, so "Allow" also passes; an action such as "challenge" with an
        // empty tag list ends as DeniedState.
        when (score.action.lowercase()) {
            "allow" -> ConsentState.PassedState
            "deny" -> ConsentState.DeniedState
            else -> score.tags.firstOrNull()?.url?.let { ConsentState.NeededState(it.urlString) } ?: ConsentState.DeniedState
        }
    }
}
