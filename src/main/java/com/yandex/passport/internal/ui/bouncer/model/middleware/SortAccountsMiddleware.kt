package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.usecase.BouncerAccountsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import mvi.Middleware

/** Puts the loaded accounts in the list's order ([BouncerAccountsUseCase]) and routes on with them. */
internal class SortAccountsMiddleware(
    private val accountsUseCase: BouncerAccountsUseCase,
) : Middleware<BouncerAction> {

    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> = flow {
        actions.collect(SortAccountsFilterFlow(FlowCollector { action ->
            emit(BouncerAction.Route(sortAccounts((action as BouncerAction.SortAccounts).bouncerParameters)))
        }))
    }

    suspend fun sortAccounts(parameters: BouncerParameters): BouncerParameters =
        parameters.copy(
            accounts = accountsUseCase(BouncerAccountsUseCase.Params(parameters.accounts, parameters.childInfoAccount))
        )
}
