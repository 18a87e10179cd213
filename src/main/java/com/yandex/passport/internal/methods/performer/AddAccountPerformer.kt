package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.PassportMethod

/**
 * Adds the account that the given master token belongs to in the given environment: its user
 * info is fetched and the account is saved; the answer is its uid.
 */
internal class AddAccountPerformer(
    private val loginController: LoginController,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Any> = runCatching {
        method as PassportMethod.AddAccountMethod
        loginController.createAccount(
            null,
            MasterToken(method.masterTokenArgument.value),
            method.environmentArgument.value,
            AnalyticsFromValue.ADD_ACCOUNT,
        ).uid
    }
}
