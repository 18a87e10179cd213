package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.usecase.LoadRelevantAccountsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.Middleware

/**
 * Loads the accounts that the login properties ask for ([LoadRelevantAccountsUseCase]) on each
 * [BouncerAction.LoadAccounts], and hands them on to be sorted. The account that the properties
 * name is the selected one (a relogin), as is the account whose phone is to be bound.
 */
internal class LoadAccountsMiddleware(
    private val loadRelevantAccountsUseCase: LoadRelevantAccountsUseCase,
) : Middleware<BouncerAction> {

    /** The load actions alone ([TerminalFlowCollector] kind 0), each loaded by [SaveAccountFilterFlow]. */
    @Suppress("UNCHECKED_CAST")
    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> =
        ConditionalFlowCollector(TerminalFlowCollector(actions, 0), this, 0) as Flow<BouncerAction>

    companion object {
        /** The sort action for the loaded [accounts]: the account that the properties name is the selected one. */
        fun sortAccounts(properties: LoginProperties, accounts: List<MasterAccount>): BouncerAction {
            val selected = (properties.uid ?: properties.bindPhoneProperties?.uid)?.let { uid -> accounts.find { it.uid == uid } }
            return BouncerAction.SortAccounts(
                BouncerParameters(
                    loginProperties = properties,
                    accounts = accounts.map { BouncerAccountState.CommonAccount(it, emptyList()) },
                    childInfoAccount = emptyMap(),
                    selectedAccount = selected,
                    isRelogin = selected != null && properties.uid != null,
                    isAccountChangeAllowed = true,
                )
            )
        }

        @JvmStatic
        suspend fun loadLoginParameters(middleware: LoadAccountsMiddleware, action: BouncerAction.LoadAccounts): BouncerAction {
            val properties = action.loginProperties
            val loginParams = middleware.loadRelevantAccountsUseCase(properties)
            return sortAccounts(properties, loginParams.relevantAccounts.toList())
        }
    }
}
