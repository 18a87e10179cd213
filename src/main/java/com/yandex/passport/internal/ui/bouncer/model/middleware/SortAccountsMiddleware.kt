package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.usecase.BouncerAccountsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.Middleware

/** Puts the loaded accounts in the list's order ([BouncerAccountsUseCase]) and routes on with them. */
internal class SortAccountsMiddleware(
    private val accountsUseCase: BouncerAccountsUseCase,
) : Middleware<BouncerAction> {

    /** The sort actions alone ([ClearPagesStatement] kind 1), each mapped by [SortAccountsMapCollector]. */
    @Suppress("UNCHECKED_CAST")
    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> =
        SwitchingFlowCollector(ClearPagesStatement(actions, 1), this, 1) as Flow<BouncerAction>

    suspend fun sortAccounts(parameters: BouncerParameters): BouncerParameters =
        parameters.copy(
            accounts = accountsUseCase(BouncerAccountsUseCase.Params(parameters.accounts, parameters.childInfoAccount))
        )
}
