package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The work of [BouncerInitMiddleware]: reads the accounts on the device that the login properties'
 * filter accepts, and hands them on to be sorted. The account that the properties name is the
 * selected one (a relogin), as is the account whose phone is to be bound.
 */
internal class InitEffect(
    private val middleware: BouncerInitMiddleware,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (BouncerAction.LoadAccounts, BouncerState) -> BouncerAction {

    override suspend fun invoke(action: BouncerAction.LoadAccounts, state: BouncerState): BouncerAction {
        val properties = action.loginProperties
        val accounts = withContext(Dispatchers.IO) {
            middleware.accountsRetriever.getBootstrappedAccounts().modernAccounts
        }.filterNotNull().filter { properties.filter.accept(it) }
        return LoadAccountsMiddleware.sortAccounts(properties, accounts)
    }
}
