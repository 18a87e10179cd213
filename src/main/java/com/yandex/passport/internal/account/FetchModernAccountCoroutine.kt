/*
 * Runs the login controller's fetch-master-account use case once per invoke call. It passes the
 * master token, environment and analytics source given at construction, and never a social code.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.api.AccountUid
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase

internal class FetchModernAccountCoroutine(
    private val loginController: LoginController,
    private val environment: Environment,
    private val masterToken: MasterToken,
    private val uid: AccountUid,
    private val analyticsFrom: AnalyticsFromValue
) {
    suspend operator fun invoke(): MasterAccount? {
        // getOrThrow rethrows a failure from the use case, so callers either get the account or
        // see the exception.
        return loginController.fetchMasterAccountUseCase.execute(
            FetchMasterAccountUseCase.Params(
                masterToken = masterToken,
                environment = environment,
                socialCode = null,
                analyticsFromValue = analyticsFrom
            )
        ).getOrThrow()
    }
}
