/*
 * Makes the account with the given uid the current one on the main dispatcher and reports the
 * change, returning the outcome as a Result.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import usecase.AbstractUseCase

internal class SetCurrentAccountUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val currentAccountManager: CurrentAccountResolver,
    private val eventReporter: EventReporter
) : AbstractUseCase<Uid, Unit>(coroutineDispatchers.mainDispatcher) {

    override suspend fun execute(params: Uid): Result<Unit> {
        return runCatching {
            // An unknown uid throws AccountNotFoundException inside runCatching, so the current
            // account stays as it was and nothing is reported.
            val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(params) ?: throw AccountNotFoundException(params)
            currentAccountManager.setCurrentAccount(params)
            // Reached only after setCurrentAccount returns without throwing.
            eventReporter.reportCurrentAccountChanged(account)
        }
    }
}
