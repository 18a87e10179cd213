/*
 * Asks the backend for an account's completion status, reduces the response to an UpgradeStatus
 * and stores that status for the account. run gathers the environment, master token, UI language
 * and stored postponement timestamp, calls CompleteStatusRequest, and reports the raw outcome with
 * the uid and source. It then classifies the response. Only a successful classification for an
 * account that is still bootstrapped is written through StashUpdater; failures are returned
 * without touching storage. Each account lookup calls getBootstrappedAccounts again instead of
 * reusing an earlier result.
 */
package com.yandex.passport.internal.upgrader

import usecase.UseCase
import time.TimeUtils
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest
import com.yandex.passport.internal.report.AccountUpgradeEvent
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.SourceParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.reporters.FlagGatedReporter
import com.yandex.passport.internal.report.reporters.RequestSerializer

internal class FetchUpgradeStatusUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val completeStatusRequest: CompleteStatusRequest,
    private val contextUtils: LocaleAwareContext,
    private val stashUpdater: StashUpdater,
    private val reporter: FlagGatedReporter,
) : UseCase<FetchUpgradeStatusUseCase.FetchUpgradeStatusParams, Result<UpgradeStatus>>(
    coroutineDispatchers.getMainDispatcher()
) {

    override suspend fun run(params: FetchUpgradeStatusParams): Result<UpgradeStatus> {
        val uid = params.uid

        val environment = uid.getEnvironment2()
        // With no bootstrapped account the request is still sent, using MasterToken(null) and a
        // postponement time of 0.
        val masterToken = accountsRetriever.getBootstrappedAccounts()[uid]?.masterToken ?: MasterToken(null)
        val locale = contextUtils.getUiLanguage()
        val completionPostponedAt = accountsRetriever.getBootstrappedAccounts()[uid]
            ?.getTimestamp() ?: 0L

        val result = completeStatusRequest(
            CompleteStatusRequest.Params(
                masterToken = masterToken,
                environment = environment,
                locale = locale,
                completionPostponedAt = TimeUtils(completionPostponedAt)
            )
        )
        // This is reported before classification, so a backend failure is still recorded together
        // with the source that asked for the fetch.
        reporter.reportVararg(
            AccountUpgradeEvent.AccountUpgradeStatus.AccountUpgradeStatusActualize.event,
            UidParam(uid),
            SourceParam(params.source),
            ResultParam(RequestSerializer, result)
        )

        val upgradeStatusResult = result.mapCatching {
            // The timestamp is read again after the network call, so SKIPPED is judged against
            // what is stored now, not against the value that was sent.
            val postponuUpgradeAt = accountsRetriever.getBootstrappedAccounts()[uid]?.getTimestamp()
            val postponedAt = postponuUpgradeAt?.let { TimeUtils(it) }

            when {
                it.isCompletionRequired -> UpgradeStatus.REQUIRED
                it.isCompletionRecommended -> UpgradeStatus.NEEDED
                !it.isComplete
                    && it.isCompletionAvailable
                    && (postponedAt == null || !TimeUtils.isEqual(postponedAt.time, 0L))
                    -> UpgradeStatus.SKIPPED

                else -> UpgradeStatus.NOT_NEEDED
            }
        }

        // getOrThrow cannot throw here because success was just checked. If the account has
        // vanished, the write is skipped but the status is still returned.
        if (upgradeStatusResult.isSuccess) {
            val account = accountsRetriever.getBootstrappedAccounts()[uid]
            if (account != null) {
                stashUpdater.setUpgradeStatus(account, upgradeStatusResult.getOrThrow())
            }
        }

        return upgradeStatusResult
    }

    /**
     * Identifies the account and the SourceType that asked; the source is used only in the report.
     * Equality covers both fields, and toString labels the class as Params.
     */
    internal class FetchUpgradeStatusParams(
        val uid: Uid,
        val source: SourceType
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FetchUpgradeStatusParams) return false

            if (uid != other.uid) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(uid=$uid, source=$source)"
        }
    }
}
