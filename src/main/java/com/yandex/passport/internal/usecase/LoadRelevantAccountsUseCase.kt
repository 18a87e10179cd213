/*
 * Loads the bootstrapped accounts and narrows them to those that match the login properties'
 * filter. The result holds the full account snapshot, the filtered list and the input properties.
 * If reading the accounts throws SecurityException, the error is logged and an empty snapshot and
 * empty list are used, so a Loaded result is still returned.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.AccountType
import com.yandex.passport.common.bitflag.EnumFlagHolder
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.AccountRowsHolder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccountList
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import logging.LogLevel
import logging.Logger
import usecase.UseCase

class LoadRelevantAccountsUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : UseCase<LoginProperties, LoadRelevantAccountsUseCase.Loaded>(
    coroutineDispatchers.ioDispatcher
) {

    override suspend fun execute(properties: LoginProperties): Loaded {
        // Declared as var because either the try branch or the catch branch assigns it.
        var accountsSnapshot: AccountRowsHolder
        val accounts = try {
            accountsSnapshot = accountsRetriever.getBootstrappedAccounts()
            accountsSnapshot.modernAccounts
        } catch (e: SecurityException) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "SecurityException", e)
            }
            accountsSnapshot = AccountRowsHolder(emptyList())
            emptyList()
        }
        val originalFilter = properties.filter
        // A filter that includes PHONISH is copied unchanged. Any other filter has SOCIAL switched
        // on or off by isSocialAuthorizationEnabled and always has LITE excluded.
        val filter = if (originalFilter.contains(AccountType.PHONISH)) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Going to filter only phonish accounts")
            }
            Filter.Builder().copyFrom(originalFilter).build()
        } else {
            Filter.Builder()
                .apply {
                    copyFrom(originalFilter)
                    setType(AccountType.SOCIAL, properties.visualProperties.isSocialAuthorizationEnabled)
                    exclude(AccountType.LITE)
                }.build()
        }

        return Loaded(
            accountsSnapshot = accountsSnapshot,
            relevantAccounts = MasterAccountList(filter.filter(accounts)),
            loginProperties = properties
        )
    }

    data class Loaded(
        val accountsSnapshot: AccountRowsHolder,
        val relevantAccounts: MasterAccountList,
        val loginProperties: LoginProperties
    )
}
