package com.yandex.passport.internal.account

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.network.response.AccountAuthResult
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import kotlinx.coroutines.runBlocking

/**
 * Turns a finished sign-in into a stored account: either from the account data the backend sent
 * with the token, or by fetching that data for a bare master token. The analytics source is
 * reported with the saved account.
 */
internal class LoginController(
    private val accountsSaver: AccountsSaver,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
) {

    /** Saves the account described by [authResult] in [environment] and returns it as stored. */
    fun saveAccount(
        environment: Environment,
        authResult: AccountAuthResult,
        analyticsFromValue: AnalyticsFromValue
    ): MasterAccount {
        val account = ModernAccount.create(environment, authResult.masterToken, authResult.userInfo, Stash(mapOf()), null)
        return accountsSaver.save(account, AnalyticsEvents.LocalEvent(analyticsFromValue.fromValue), false)
    }

    /**
     * Fetches the account of [masterToken] and saves it; blocks the calling thread. [socialCode]
     * is kept with a mailish account.
     */
    fun createAccount(
        socialCode: String?,
        masterToken: MasterToken,
        environment: Environment,
        analyticsFromValue: AnalyticsFromValue
    ): MasterAccount = runBlocking {
        fetchAndSaveMasterAccountUseCase.execute(
            FetchMasterAccountUseCase.Params(
                environment = environment,
                masterToken = masterToken,
                socialCode = socialCode,
                analyticsFromValue = analyticsFromValue
            )
        )
    }.getOrThrow()
}
