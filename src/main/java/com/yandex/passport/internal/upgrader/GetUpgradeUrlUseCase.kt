/*
 * Fetches an account's completion URL through the same CompleteStatusRequest the status fetch
 * uses, running on Dispatchers.Default. When there is no bootstrapped account it falls back to
 * MasterToken(null) and a postponement time of 0.
 */
package com.yandex.passport.internal.upgrader

import kotlinx.coroutines.Dispatchers
import usecase.UseCase
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest
import com.yandex.passport.internal.network.exception.NetworkException2
import time.TimeUtils

internal class GetUpgradeUrlUseCase(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val completeStatusRequest: CompleteStatusRequest,
    private val contextUtils: LocaleAwareContext,
) : UseCase<Uid, Result<CommonUrl>>(Dispatchers.Default) {

    override suspend fun run(uid: Uid): Result<CommonUrl> {
        val environment = uid.getEnvironment2()
        val masterToken = accountsRetriever.getBootstrappedAccounts()[uid]?.masterToken ?: MasterToken(null)
        val locale = contextUtils.getUiLanguage()
        val completionPostponedAt = accountsRetriever.getBootstrappedAccounts()[uid]?.getTimestamp() ?: 0L

        // mapCatching turns a response without a completionUrl into a failed Result holding
        // NetworkException2, instead of a thrown error.
        return completeStatusRequest(CompleteStatusRequest.Params(masterToken, environment, locale, TimeUtils(completionPostponedAt)))
            .mapCatching {
                (it.completionUrl ?: throw NetworkException2("No url got from backend"))
                    .let {
                        // The CommonUrl is passed through withoutModeParam before it reaches
                        // callers.
                        CommonUrl(it).withoutModeParam()
                    }
            }
    }
}
