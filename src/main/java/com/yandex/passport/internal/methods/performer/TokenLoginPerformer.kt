/*
 * Logs in from a raw JSON payload for the method's environment through LoginController and returns
 * the resulting Passport account.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.PassportMethod

internal class TokenLoginPerformer(
    private val loginController: LoginController
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Any> {
        method as PassportMethod.AuthorizeByRawJsonMethod
        // Any Throwable from the login becomes a failed Result as it is, without going through an
        // error mapper.
        return runCatching {
            loginController.authorizeByRawJson(
                method.environmentArgument.value,
                method.rawJsonArgument.value,
                AnalyticsFromValue.AUTHORIZE_BY_RAW_JSON
            ).getPassportAccount()
        }
    }
}
