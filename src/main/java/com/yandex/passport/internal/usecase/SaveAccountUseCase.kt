/*
 * Builds a ModernAccount from an AccountAuthResult and saves it on the IO dispatcher. The new
 * account starts with an empty stash and may take a given name in place of its default one. After
 * saving, the saved account's uid is reported along with the analytics source. If the result
 * carried a client token, that token is then stored under the same uid. Run returns the account
 * itself rather than a Result, so an exception from any step propagates out of run.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.response.AccountAuthResult
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.stash.Stash
import usecase.UseCase

internal class SaveAccountUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val accountsSaver: AccountsSaver,
    private val databaseHelper: DatabaseHelper,
    private val tokenActionReporter: AuthReporter,
) : UseCase<SaveAccountUseCase.Params, MasterAccount>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(arguments: Params): MasterAccount {
        val account = ModernAccount.create(
            arguments.environment,
            arguments.result.masterToken,
            arguments.result.userInfo,
            stash = Stash(emptyMap()),
            overriddenAccountName = arguments.overriddenAccountName
        )
        val accountEvent = AnalyticsEvents.LocalEvent(arguments.analyticsFromValue.fromValue)
        // The account returned by the saver, not the one built above, supplies the uid for the
        // reporting and token steps below.
        val savedAccount = accountsSaver.save(account, accountEvent, true)
        tokenActionReporter.reportAnalytics(savedAccount.uid.value.toString(), arguments.analyticsFromValue)
        // The client token is written only after the account is saved, so it can be keyed by the
        // saved uid. A null token means nothing is written.
        arguments.result.clientToken?.let { clientToken ->
            databaseHelper.saveClientToken(savedAccount.uid, clientToken)
        }
        return savedAccount
    }

    data class Params(
        val environment: Environment,
        val result: AccountAuthResult,
        val overriddenAccountName: String? = null,
        val analyticsFromValue: AnalyticsFromValue,
    )
}
