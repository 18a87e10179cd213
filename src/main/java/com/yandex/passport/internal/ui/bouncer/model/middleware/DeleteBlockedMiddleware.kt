/*
 * Turns each DeletedAccountAuth action into an OnResult action: the uid is looked up among the
 * bootstrapped modern accounts and that account is deleted through the use case. Success yields
 * Dismissed, and any thrown failure yields an Exception result carrying it, so a failure does not
 * end the action stream.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import com.yandex.passport.api.exception.NoMasterTokenException
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import mvi.Middleware

internal class DeleteBlockedMiddleware(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val deleteAccountUseCase: DeleteAccountUseCase
) : Middleware<BouncerAction> {

    suspend fun deleteAccount(action: BouncerAction.DeletedAccountAuth) =
        runCatching {
            // A uid without a modern account is raised as NoMasterTokenException, so it ends up in
            // the same Exception result as a failed deletion.
            val account = accountsRetriever.getBootstrappedAccounts()
                .getModernAccountByUid(action.uid) ?: throw NoMasterTokenException()

            deleteAccountUseCase.execute(account).getOrThrow()
        }
            .fold(
                { BouncerAction.OnResult(BouncerResult.Dismissed) },
                { BouncerAction.OnResult(BouncerResult.Exception(it)) }
            )

    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> {
        val filtered = actions.filterIsInstance<BouncerAction.DeletedAccountAuth>()

        val mapped = filtered.map(::deleteAccount)

        return mapped
    }
}
